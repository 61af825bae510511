/*
 * Stores the logged-in pupil's school, student, class and stream ids and name in one private
 * preferences file, so a SessionManager built from any Context reads the same values. Each setter
 * saves through apply, which writes to disk in the background while later reads see the new value
 * at once. Getters give an empty string for a missing id, and false for the staff-mode flag, which
 * this class never writes.
 */
package com.selvotix.tujifunzelocal.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in pupil, kept in SharedPreferences so that every screen reads the same session.
 */
public class SessionManager {
    private static final String PREF_NAME = "student_session";
    private static final String KEY_SCHOOL_ID = "school_id";
    private static final String KEY_STUDENT_ID = "student_id";
    private static final String KEY_CLASS_ID = "class_id";
    private static final String KEY_STREAM_ID = "stream_id";
    /**
     * Written by setStudentName, but this class has no getter for it.
     */
    private static final String KEY_NAME = "names";
    private static final String KEY_STAFF_MODE_DEFAULT = "staff_mode_default";

    SharedPreferences pref;

    public SessionManager(Context context) {
        // MODE_PRIVATE limits the file to this app.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setStudentSchoolId(String schoolId) {
        pref.edit().putString(KEY_SCHOOL_ID, schoolId).apply();
    }

    public String getStudentSchoolId() {
        return pref.getString(KEY_SCHOOL_ID, "");
    }

    public void setStudentRegId(String studentId) {
        pref.edit().putString(KEY_STUDENT_ID, studentId).apply();
    }

    public String getStudentRegId() {
        return pref.getString(KEY_STUDENT_ID, "");
    }

    public void setStudentClassId(String classId) {
        pref.edit().putString(KEY_CLASS_ID, classId).apply();
    }

    public String getStudentClassId() {
        return pref.getString(KEY_CLASS_ID, "");
    }

    public void setStudentStreamId(String streamId) {
        pref.edit().putString(KEY_STREAM_ID, streamId).apply();
    }

    public String getStudentStreamId() {
        return pref.getString(KEY_STREAM_ID, "");
    }

    public void setStudentName(String names) {
        pref.edit().putString(KEY_NAME, names).apply();
    }

    public boolean getStaffModeDefault() {
        return pref.getBoolean(KEY_STAFF_MODE_DEFAULT, false);
    }

    /**
     * Forgets the pupil and every other setting of the tablet.
     */
    public void resetTablet() {
        // clear removes every key in this file, the staff-mode flag included, not just the pupil's
        // ids.
        pref.edit().clear().apply();
    }
}
