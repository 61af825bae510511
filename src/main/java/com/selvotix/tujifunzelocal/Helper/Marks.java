/*
 * Holds one mark record: a content item, a student, the marks obtained and the total marks. The
 * constructor sets all four, and the getters read them back.
 */
package com.selvotix.tujifunzelocal.Helper;

public class Marks {
    public int content_id;
    public int student_id;
    public float marks_obtained;
    public float total_marks;

    public Marks(int content_id, int student_id, float marks, float total) {

        this.content_id = content_id;
        this.student_id = student_id;
        this.marks_obtained = marks;
        this.total_marks = total;

    }

    public int getContentId() {
        return content_id;
    }

    public int getStudentId() {
        return student_id;
    }

    public float getMarksObtained() {
        return marks_obtained;
    }

    public float getTotal_marks() {
        return total_marks;
    }

    /**
     * Takes no argument and changes nothing. Like getTotal_marks, it only returns total_marks.
     */
    public float setTotalMarks() {
        return total_marks;
    }


}
