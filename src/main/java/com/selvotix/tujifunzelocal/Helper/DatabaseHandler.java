/*
 * Stores a learning app's students, classes, subjects, lessons, lesson content, questions and
 * games in a local SQLite database so they can be read without a connection. The inner
 * SQLiteOpenHelper builds the tables from the CREATE strings when the database file is first
 * opened. Each Insert method takes a positional String array, maps every index to one column and
 * writes a single row. Each get method runs a SELECT, usually with bound arguments, and returns
 * rows as HashMaps keyed by the same column constants. Every method first reassigns the shared
 * sqLiteDatabase field from the helper, and the query methods close it once their cursor is read.
 * offlineLogin copies a matched student into SessionManager, and getCLasses later reads that
 * student's class id back from it.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Owns one helper per instance plus a single database reference that every method overwrites
 * before use. Callers construct it with a Context, write rows through the Insert methods during a
 * sync, and read them back through the get methods, which return lists of string maps rather than
 * model objects. Column name constants are public so callers can read values out of the returned
 * maps by the same keys.
 */
public class DatabaseHandler {

    /**
     * Passed to the helper as the schema version. Raising it makes SQLiteOpenHelper call onUpgrade
     * on devices that hold the older number, which drops and recreates the tables, so every stored
     * row is lost and must be synced again.
     */
    public static final int VERSION = 1;

    /**
     * File name of the database. resetDB removes the file through Context.deleteDatabase, and the
     * helper creates a fresh, empty file under this name the next time a database is requested.
     */
    public static final String DATABASE = "selvotix_db";

    /**
     * Columns of the student table, which InsertStudentReg fills from array positions 0 to 13 in
     * this same order and offlineLogin reads back by name. student_id is the primary key, so
     * registering the same id twice keeps only the later row.
     */
    public static final String TABLE_STUDENT = "tb_student";
    public static final String STUDENT_ID = "student_id";
    public static final String SCHOOL_ID = "school_id";
    public static final String CLASS_ID = "class_id";
    public static final String STREAM_ID = "stream_id";
    public static final String FIRST_NAME = "first_name";
    public static final String MIDDLE_NAME = "middle_name";
    public static final String LAST_NAME = "last_name";
    public static final String USERNAME = "username";
    public static final String SEX = "sex";
    public static final String PHONE = "phone";
    public static final String ADDRESS = "address";
    public static final String DATE_OF_BIRTH = "date_of_birth";
    public static final String PHOTO = "photo";
    public static final String REG_DATE = "reg_date";


    /**
     * Stream table. InsertSteam is the only method here that writes it, and no query in this class
     * reads it back.
     */
    public static final String TABLE_STREAM = "tb_stream";
    public static final String KEY_StreamId = "StreamId";
    public static final String KEY_StreamValue = "StreamValue";
    public static final String KEY_StreamStatus = "StreamStatus";

    /**
     * Class table. Ids are stored as text, but getCLasses casts them to INTEGER for both filtering
     * and sorting, so they are meant to hold digit strings; a non-numeric id casts to 0 and sorts
     * first.
     */
    public static final String TABLE_CLASS = "tb_class";
    public static final String KEY_CLassId = "CLassId";
    public static final String KEY_ClassName = "CLassName";

    /**
     * Subject table keyed by SubjectId. getSubject lists only subjects that some lesson refers to,
     * and getSubjectName returns one lower-cased name.
     */
    public static final String TABLE_SUBJECT = "tb_subject";
    public static final String KEY_SubjectId = "SubjectId";
    public static final String KEY_SubjectName = "SubjectName";

    /**
     * Lesson table. LessonClassId and LessonSubjectId are what getCLasses, getSubject and
     * getLessonByClassIdandSubject join on, and LessonType is compared with the text '0' there, so
     * its values must be stored as text for that filter to match.
     */
    public static final String TABLE_LESSON = "tb_lesson";
    public static final String KEY_LESSON_LessonId = "LessonId";
    public static final String KEY_LESSON_LessonName = "LessonName";
    public static final String KEY_LESSON_LessonType = "LessonType";
    public static final String KEY_LESSON_LessonSchoolId = "LessonSchoolId";
    public static final String KEY_LESSON_LessonClassId = "LessonClassId";
    public static final String KEY_LESSON_LessonSubjectId = "LessonSubjectId";
    public static final String KEY_LESSON_LessonAllowDiscussion = "LessonAllowDiscussion";


    /**
     * Links a lesson to its content items. The Id column is both the primary key and the display
     * order, because getLessonContentSequence sorts on it cast to an integer.
     */
    public static final String TABLE_LESSON_CONTENT_SEQUENCE = "tb_lesson_content_sequence";
    public static final String KEY_CONTENT_SEQUENCE_SequenceId = "Id";
    public static final String KEY_CONTENT_SEQUENCE_LessonId = "LessonId";
    public static final String KEY_CONTENT_SEQUENCE_LessonContentId = "LessonContentId";


    /**
     * Image rows refer to a sequence entry through SequenceId. getLessonImage returns at most one
     * row per SequenceId even when several rows share it.
     */
    public static final String TABLE_LESSON_IMAGE = "tb_lesson_img";
    public static final String KEY_Image_Id = "Id";
    public static final String KEY_Image_SequenceId = "SequenceId";
    public static final String KEY_Image_LessonMediaId = "LessonMediaId";

    /**
     * Text rows share the image table's layout; the LessonText column holds the text itself and
     * getLessonText returns at most one row per SequenceId.
     */
    public static final String TABLE_LESSON_TXT = "tb_lesson_txt";
    public static final String KEY_Txt_Id = "Id";
    public static final String KEY_Txt_SequenceId = "SequenceId";
    public static final String KEY_Txt_LessonText = "LessonText";

    /**
     * Audio rows share the same three-column layout and are read one per SequenceId by
     * getLessonAudio.
     */
    public static final String TABLE_LESSON_AUDIO = "tb_Audio";
    public static final String KEY_Audio_Id = "Id";
    public static final String KEY_Audio_SequenceId = "SequenceId";
    public static final String KEY_Audio_LessonMediaId = "LessonMediaId";

    public static final String TABLE_LESSON_VIDEO = "tb_video";
    public static final String KEY_Video_Id = "Id";
    public static final String KEY_Video_SequenceId = "SequenceId";
    /**
     * The stored column is named LessonVideo, so the map returned by getLessonVideo carries the
     * media value under the key LessonVideo.
     */
    public static final String KEY_Video_LessonMediaId = "LessonVideo";

    public static final String TABLE_LESSON_PDF = "tb_pdf";
    public static final String KEY_Pdf_Id = "Id";
    public static final String KEY_Pdf_SequenceId = "SequenceId";
    /**
     * The PDF media column is named LessonText, the same name the text table uses, so maps from
     * getLessonPdf and getLessonText both expose their payload under the key LessonText.
     */
    public static final String KEY_Pdf_LessonMediaId = "LessonText";

    /**
     * Comparison game with four A/B pairs and a CorrectPattern string. InsertGameComparison
     * expects the description in array slot 1 and the sequence id in slot 2, the reverse of the
     * other per-game tables, where the sequence id comes in slot 1.
     */
    public static final String TABLE_GAME_COMPARISON = "tb_game_comparison";
    public static final String KEY_Game_Comparison_Id = "Id";
    public static final String KEY_Game_Comparison_GameDescription = "GameDiscription";
    public static final String KEY_Game_Comparison_SequenceId = "SequenceId";
    public static final String KEY_Game_Comparison_MatchA1 = "MatchA1";
    public static final String KEY_Game_Comparison_MatchB1 = "MatchB1";
    public static final String KEY_Game_Comparison_MatchA2 = "MatchA2";
    public static final String KEY_Game_Comparison_MatchB2 = "MatchB2";
    public static final String KEY_Game_Comparison_MatchA3 = "MatchA3";
    public static final String KEY_Game_Comparison_MatchB3 = "MatchB3";
    public static final String KEY_Game_Comparison_MatchA4 = "MatchA4";
    public static final String KEY_Game_Comparison_MatchB4 = "MatchB4";
    public static final String KEY_Game_Comparison_CorrectPattern = "CorrectPattern";

    /**
     * HTML5 game rows hold a directory value and a description, looked up by SequenceId in
     * getLessonHtml5.
     */
    public static final String TABLE_GAME_HTML5 = "tb_game_html5";
    public static final String KEY_GAME_HTML5_Id = "Id";
    public static final String KEY_GAME_HTML5_SequenceId = "SequenceId";
    public static final String KEY_GAME_HTML5_Html5Dir = "Html5Dir";
    public static final String KEY_GAME_HTML5_GameDescription = "GameDescription";

    /**
     * Sound-and-word game: one sound value, four candidate words and the CorrectWord, written by
     * InsertMatchWordSoundl from a nine-element array.
     */
    public static final String TABLE_MATCH_SOUND_AND_WORD = "tb_match_sound_word";
    public static final String KEY_GAME_Match_Sound_Word_Id = "Id";
    public static final String KEY_GAME_Match_Sound_Word_SequenceId = "SequenceId";
    public static final String KEY_GAME_Match_Sound_Word_GameDescription = "GameDescription";
    public static final String KEY_GAME_Match_Sound_Word_GameSound = "GameSound";
    public static final String KEY_GAME_Match_Sound_Word_Word1 = "Word1";
    public static final String KEY_GAME_Match_Sound_Word_Word2 = "Word2";
    public static final String KEY_GAME_Match_Sound_Word_Word3 = "Word3";
    public static final String KEY_GAME_Match_Sound_Word_Word4 = "Word4";
    public static final String KEY_GAME_Match_Sound_Word_CorrectWord = "CorrectWord";

    /**
     * Words-in-groups game: two group labels, four words W1 to W4 and a CorrectPattern, written by
     * InsertMatchWordInGroups from a ten-element array.
     */
    public static final String TABLE_GAME_WORDS_IN_GROUPS = "tb_Words_In_Groups";
    public static final String KEY_GAME_Words_Groups_Id = "Id";
    public static final String KEY_GAME_Words_Groups_SequenceId = "SequenceId";
    public static final String KEY_GAME_Words_Groups_GameDescription = "GameDescription";
    public static final String KEY_GAME_Words_Groups_GroupA = "GroupA";
    public static final String KEY_GAME_Words_Groups_GroupB = "GroupB";
    public static final String KEY_GAME_Words_Groups_W1 = "W1";
    public static final String KEY_GAME_Words_Groups_W2 = "W2";
    public static final String KEY_GAME_Words_Groups_W3 = "W3";
    public static final String KEY_GAME_Words_Groups_W4 = "W4";
    public static final String KEY_GAME_Words_Groups_CorrectPattern = "CorrectPattern";

    /**
     * Paragraph game: four sentences and a CorrectPattern, written by InsertMakeParagraph from an
     * eight-element array.
     */
    public static final String TABLE_GAME_MAKE_PARAGRAPH = "tb_Make_Paragraph";
    public static final String KEY_GAME_Make_Paragraph_Id = "Id";
    public static final String KEY_GAME_Make_Paragraph_SequenceId = "SequenceId";
    public static final String KEY_GAME_Make_Paragraph_GameDescription = "GameDescription";
    public static final String KEY_GAME_Make_Paragraph_GameSentence1 = "GameSentence1";
    public static final String KEY_GAME_Make_Paragraph_GameSentence2 = "GameSentence2";
    public static final String KEY_GAME_Make_Paragraph_GameSentence3 = "GameSentence3";
    public static final String KEY_GAME_Make_Paragraph_GameSentence4 = "GameSentence4";
    public static final String KEY_GAME_Make_Paragraph_CorrectPattern = "CorrectPattern";

    /**
     * Count game: a photo and its mirror value plus a description, written by InsertCountGame from
     * a five-element array.
     */
    public static final String TABLE_COUNT_GAME = "tb_count_game";
    public static final String KEY_COUNT_GAME_ID = "Id";
    public static final String KEY_COUNT_GAME_SequenceId = "SequenceId";
    public static final String KEY_COUNT_GAME_GameDescription = "GameDescription";
    public static final String KEY_COUNT_GAME_GamePhoto = "GamePhoto";
    public static final String KEY_COUNT_GAME_GamePhotoMirror = "GamePhotoMirror";

    public static final String TABLE_LESSON_CONTENT = "tb_LessonContent";
    public static final String KEY_LessonContent_Id = "Id";
    public static final String KEY_LessonContentDesc = "LessonContentDesc";

    /**
     * Multiple-choice rows with four options and LessonCorrectAns. getLessonQNChoice finds a row
     * by its SequenceId column, not by Id.
     */
    public static final String TABLE_QUESTION_CHOICE = "tb_QuestionChoice";
    public static final String KEY_Question_Choice_Id = "Id";
    public static final String KEY_Question_Choice_SequenceId = "SequenceId";
    public static final String KEY_Question_Choice_LessonQuestion = "LessonQuestion";
    public static final String KEY_Question_Choice_LessonAnsOption1 = "LessonAnsOption1";
    public static final String KEY_Question_Choice_LessonAnsOption2 = "LessonAnsOption2";
    public static final String KEY_Question_Choice_LessonAnsOption3 = "LessonAnsOption3";
    public static final String KEY_Question_Choice_LessonAnsOption4 = "LessonAnsOption4";
    public static final String KEY_Question_Choice_LessonCorrectAns = "LessonCorrectAns";

    /**
     * Central content table. Each row belongs to a lesson, carries its content_type and game_type
     * as text, and is ordered within the lesson by torder; the question and game tables hang off
     * it by content_id.
     */
    public static final String TABLE_CONTENT = "tbl_contents";
    public static final String CONTENT_ID = "content_id";
    public static final String LESSON_ID = "lesson_id";
    public static final String CONTENT_TYPE = "content_type";
    public static final String GAME_TYPE = "game_type";
    public static final String DESCRIPTION = "description";
    public static final String PATH = "path";
    /**
     * Stored as text but sorted by getLessonContent after a cast to INTEGER, so torder values 1, 2
     * and 10 come back in that numeric order rather than the text order 1, 10, 2.
     */
    public static final String TORDER = "torder";
    /**
     * Marks are kept as text and passed through unchanged in the returned maps; no arithmetic is
     * done on them in this class.
     */
    public static final String MARKS = "marks";

    public static final String TABLE_QUESTION = "tbl_question";
    /**
     * Same string as CONTENT_ID and G_CONTENT_ID, so the question table is keyed one-to-one with
     * content rows, and a WHERE written with either constant on tbl_contents resolves to the same
     * column.
     */
    public static final String QN_CONTENT_ID = "content_id";
    /**
     * Read back by getQuestionType and parsed with Integer.parseInt, so a stored value must be a
     * decimal integer string.
     */
    public static final String QN_IS_OPTION = "is_option";
    public static final String QN_ANSWER = "answer";
    public static final String QN_OPTION_ONE = "option_one";
    public static final String QN_OPTION_TWO = "option_two";
    public static final String QN_OPTION_THREE = "option_three";
    public static final String QN_OPTION_FOUR = "option_four";

    /**
     * Game table keyed by content_id and shared by several game kinds. Each Insert method for it
     * fills a different subset of the columns (groups and four options, four options only, a
     * photo, or eight options) and leaves the rest null.
     */
    public static final String TABLE_GAME = "tbl_game";
    public static final String G_CONTENT_ID = "content_id";
    public static final String G_GAME_TYPE = "game_type";
    public static final String G_GROUP_A = "group_a";
    public static final String G_GROUP_B = "group_b";
    public static final String G_OPTION_1 = "option_1";
    public static final String G_OPTION_2 = "option_2";
    public static final String G_OPTION_3 = "option_3";
    public static final String G_OPTION_4 = "option_4";
    public static final String G_OPTION_5 = "option_5";
    public static final String G_OPTION_6 = "option_6";
    public static final String G_OPTION_7 = "option_7";
    public static final String G_OPTION_8 = "option_8";
    public static final String G_PHOTO = "photo";
    public static final String G_ANSWER = "answer";

    /**
     * Shared by every method. Each one reassigns it from the helper before use, query methods
     * close it afterwards, and close() closes whatever it last held.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Used for the helper, for SessionManager in offlineLogin and getCLasses, and for deleting the
     * database file and cache directory in resetDB.
     */
    Context context;
    /**
     * Created once in the constructor; the actual file is opened lazily the first time a method
     * asks it for a database.
     */
    Database database;

    /**
     * Executed only by onUpgrade, in the order listed there; each drop removes a table together
     * with all its rows.
     */
    private static final String DROP_TABLE_STUDENT = " DROP TABLE "+TABLE_STUDENT;
    private static final String DROP_TABLE_CLASS = "DROP TABLE "+TABLE_CLASS;
    private static final String DROP_TABLE_STREAM = "DROP TABLE "+TABLE_STREAM;
    private static final String DROP_TABLE_SUBJECT = "DROP TABLE "+TABLE_SUBJECT;
    private static final String DROP_TABLE_LESSON = "DROP TABLE "+TABLE_LESSON;
    private static final String DROP_TABLE_CONTENT = "DROP TABLE IF EXISTS "+TABLE_CONTENT;
    private static final String DROP_TABLE_LESSON_CONTENT_SEQUENCE = "DROP TABLE "+TABLE_LESSON_CONTENT_SEQUENCE;
    private static final String DROP_TABLE_LESSON_IMAGE = "DROP TABLE "+TABLE_LESSON_IMAGE;
    private static final String DROP_TABLE_LESSON_TXT = "DROP TABLE "+TABLE_LESSON_TXT;
    private static final String DROP_TABLE_LESSON_AUDIO = "DROP TABLE "+TABLE_LESSON_AUDIO;
    private static final String DROP_TABLE_LESSON_VIDEO = "DROP TABLE "+TABLE_LESSON_VIDEO;
    private static final String DROP_TABLE_LESSON_PDF = "DROP TABLE "+TABLE_LESSON_PDF;
    private static final String DROP_TABLE_GAME = "DROP TABLE "+TABLE_GAME;
    private static final String DROP_TABLE_GAME_HTML5 = "DROP TABLE "+TABLE_GAME_HTML5;
    private static final String DROP_TABLE_MATCH_SOUND_AND_WORD = "DROP TABLE "+TABLE_MATCH_SOUND_AND_WORD;
    private static final String DROP_TABLE_GAME_WORDS_IN_GROUPS = "DROP TABLE "+TABLE_GAME_WORDS_IN_GROUPS;
    private static final String DROP_TABLE_GAME_MAKE_PARAGRAPH = "DROP TABLE "+TABLE_GAME_MAKE_PARAGRAPH;
    private static final String DROP_TABLE_COUNT_GAME = "DROP TABLE "+TABLE_COUNT_GAME;
    private static final String DROP_TABLE_GAME_COMPARISON = "DROP TABLE "+TABLE_GAME_COMPARISON;
    private static final String DROP_TABLE_QUESTION_CHOICE = "DROP TABLE "+TABLE_QUESTION_CHOICE;
    private static final String DROP_TABLE_QUESTION = "DROP TABLE "+TABLE_QUESTION;

    /**
     * Every student column is plain text, so dates, phone numbers and ids keep exactly the string
     * form the caller passes. The text primary key on student_id is what lets InsertStudentReg
     * replace an earlier row for the same student.
     */
    private static final String CREATE_TABLE_STUDENT = "CREATE TABLE "+ TABLE_STUDENT+"("+STUDENT_ID+" text primary key,"
            + SCHOOL_ID +" text ,"+ CLASS_ID +" text ,"+ STREAM_ID +" text ,"+ FIRST_NAME +" text ,"+ MIDDLE_NAME +
            " text ,"+ LAST_NAME +" text ,"+ USERNAME +" text ,"+ SEX +" text ,"+ PHONE +" text ,"+ ADDRESS +" text ," +
            "" + DATE_OF_BIRTH +" text ,"+ PHOTO +" text ,"+ REG_DATE +" text )";

    /**
     * Class table with a text primary key; InsertClass uses replace, so a re-sync of the same
     * class id overwrites the name.
     */
    private static final String CREATE_TABLE_CLASS = "CREATE TABLE "+ TABLE_CLASS+"("+KEY_CLassId+" text primary key ,"
            + KEY_ClassName+" text )";
    private static final String CREATE_TABLE_STREAM = "CREATE TABLE "+ TABLE_STREAM+"("+KEY_StreamId+" text primary key,"
            + KEY_StreamValue+" text ,"+ KEY_StreamStatus+" text )";
    private static final String CREATE_TABLE_SUBJECT = "CREATE TABLE "+ TABLE_SUBJECT+"("+KEY_SubjectId+" text primary key,"
            + KEY_SubjectName+" text )";
    /**
     * Lesson table with a text primary key on LessonId; InsertLesson uses replace, so syncing a
     * lesson again overwrites all seven columns.
     */
    private static final String CREATE_TABLE_LESSON = "CREATE TABLE "+ TABLE_LESSON+"("+KEY_LESSON_LessonId+" text primary key,"
            + KEY_LESSON_LessonName+" text ,"+ KEY_LESSON_LessonType+" text ,"
            + KEY_LESSON_LessonSchoolId+" text ," + KEY_LESSON_LessonClassId+" text ,"
            + KEY_LESSON_LessonSubjectId+" text ," + KEY_LESSON_LessonAllowDiscussion+" text )";
    /**
     * Content table with content_id as text primary key. InsertContent uses replace, so a content
     * item synced again replaces its type, path, order and marks as a whole.
     */
    private static final String CREATE_TABLE_CONTENT = "CREATE TABLE " + TABLE_CONTENT + "(" + CONTENT_ID + " text primary key,"
            + LESSON_ID + " text," + CONTENT_TYPE + " text,"
            + GAME_TYPE + " text,"
            + DESCRIPTION + " text,"
            + PATH + " text,"
            + TORDER + " text,"
            + MARKS + " text " +")";

    /**
     * The sequence table's Id is its primary key, and InsertLessonContentSequence uses plain
     * insert, so a second row with an existing Id is rejected rather than overwriting the first.
     */
    private static final String CREATE_TABLE_LESSON_CONTENT_SEQUENCE = "CREATE TABLE "+ TABLE_LESSON_CONTENT_SEQUENCE+"("+KEY_CONTENT_SEQUENCE_SequenceId+" text primary key,"
            + KEY_CONTENT_SEQUENCE_LessonId+" text ,"+ KEY_CONTENT_SEQUENCE_LessonContentId+" text )";
    /**
     * Media tables for image, audio, video, PDF and text each have a text primary key Id plus a
     * SequenceId and one payload column; their Insert methods use plain insert, so duplicate ids
     * are rejected.
     */
    private static final String CREATE_TABLE_LESSON_IMAGE = "CREATE TABLE "+ TABLE_LESSON_IMAGE+"("+KEY_Image_Id+" text primary key,"
            + KEY_Image_SequenceId+" text ,"+ KEY_Image_LessonMediaId+" text )";
    private static final String CREATE_TABLE_LESSON_AUDIO = "CREATE TABLE "+ TABLE_LESSON_AUDIO+"("+KEY_Audio_Id+" text primary key,"
            + KEY_Audio_SequenceId+" text ,"+ KEY_Audio_LessonMediaId+" text )";
    private static final String CREATE_TABLE_LESSON_VIDEO = "CREATE TABLE "+ TABLE_LESSON_VIDEO+"("+KEY_Video_Id+" text primary key,"
            + KEY_Video_SequenceId+" text ,"+ KEY_Video_LessonMediaId+" text )";
    private static final String CREATE_TABLE_LESSON_PDF = "CREATE TABLE "+ TABLE_LESSON_PDF+"("+KEY_Pdf_Id+" text primary key,"
            + KEY_Pdf_SequenceId+" text ,"+ KEY_Pdf_LessonMediaId+" text )";
    private static final String CREATE_TABLE_LESSON_TXT = "CREATE TABLE "+ TABLE_LESSON_TXT+"("+KEY_Txt_Id+" text primary key,"
            + KEY_Txt_SequenceId+" text ,"+ KEY_Txt_LessonText+" text )";

    /**
     * Comparison table: eleven text columns after the primary key, matching array slots 1 to 11 of
     * InsertGameComparison.
     */
    private static final String CREATE_TABLE_GAME_COMPARISON = "CREATE TABLE "+ TABLE_GAME_COMPARISON+"("+KEY_Game_Comparison_Id+" text primary key,"
            + KEY_Game_Comparison_GameDescription+" text ,"+ KEY_Game_Comparison_SequenceId+" text ,"
            + KEY_Game_Comparison_MatchA1+" text ,"+ KEY_Game_Comparison_MatchB1+" text ,"
            + KEY_Game_Comparison_MatchA2+" text ,"+ KEY_Game_Comparison_MatchB2+" text ,"
            + KEY_Game_Comparison_MatchA3+" text ,"+ KEY_Game_Comparison_MatchB3+" text ,"
            + KEY_Game_Comparison_MatchA4+" text ,"+ KEY_Game_Comparison_MatchB4+" text ,"
            + KEY_Game_Comparison_CorrectPattern+" text )";

    private static final String CREATE_TABLE_GAME_HTML5 = "CREATE TABLE "+ TABLE_GAME_HTML5+"("+KEY_GAME_HTML5_Id+" text primary key,"
            + KEY_GAME_HTML5_SequenceId+" text ,"+ KEY_GAME_HTML5_Html5Dir+" text ,"
            + KEY_GAME_HTML5_GameDescription+" text )";

    private static final String CREATE_TABLE_MATCH_SOUND_AND_WORD = "CREATE TABLE "+ TABLE_MATCH_SOUND_AND_WORD+"("+KEY_GAME_Match_Sound_Word_Id+" text primary key,"
            + KEY_GAME_Match_Sound_Word_SequenceId+" text ,"+ KEY_GAME_Match_Sound_Word_GameDescription+" text ,"
            + KEY_GAME_Match_Sound_Word_GameSound+" text , "+ KEY_GAME_Match_Sound_Word_Word1+" text , "
            + KEY_GAME_Match_Sound_Word_Word2+" text , "+ KEY_GAME_Match_Sound_Word_Word3+" text , "
            + KEY_GAME_Match_Sound_Word_Word4+" text , "+ KEY_GAME_Match_Sound_Word_CorrectWord+" text )";

    private static final String CREATE_TABLE_GAME_WORDS_IN_GROUPS = "CREATE TABLE "+ TABLE_GAME_WORDS_IN_GROUPS+"("+KEY_GAME_Words_Groups_Id+" text primary key,"
            + KEY_GAME_Words_Groups_SequenceId+" text ,"+ KEY_GAME_Words_Groups_GameDescription+" text ,"
            + KEY_GAME_Words_Groups_GroupA+" text ,"+ KEY_GAME_Words_Groups_GroupB+" text ,"
            + KEY_GAME_Words_Groups_W1+" text ,"+ KEY_GAME_Words_Groups_W2+" text ,"
            + KEY_GAME_Words_Groups_W3+" text ,"+ KEY_GAME_Words_Groups_W4+" text ,"
            + KEY_GAME_Words_Groups_CorrectPattern+" text )";

    private static final String CREATE_TABLE_GAME_MAKE_PARAGRAPH = "CREATE TABLE "+ TABLE_GAME_MAKE_PARAGRAPH+"("+KEY_GAME_Make_Paragraph_Id+" text primary key,"
            + KEY_GAME_Make_Paragraph_SequenceId+" text ,"+ KEY_GAME_Make_Paragraph_GameDescription+" text ,"
            + KEY_GAME_Make_Paragraph_GameSentence1+" text ,"+ KEY_GAME_Make_Paragraph_GameSentence2+" text ,"
            + KEY_GAME_Make_Paragraph_GameSentence3+" text ,"+ KEY_GAME_Make_Paragraph_GameSentence4+" text ,"
            + KEY_GAME_Make_Paragraph_CorrectPattern+" text )";


    private static final String CREATE_TABLE_COUNT_GAME = "CREATE TABLE "+ TABLE_COUNT_GAME+"("+KEY_COUNT_GAME_ID+" text primary key,"
            + KEY_COUNT_GAME_SequenceId+" text ,"+ KEY_COUNT_GAME_GameDescription+" text ,"
            + KEY_COUNT_GAME_GamePhoto+" text ,"+ KEY_COUNT_GAME_GamePhotoMirror+" text )";

    /**
     * Multiple-choice table with a text primary key; InsertQuestionChoice uses plain insert, so
     * syncing an existing Id again leaves the stored row unchanged.
     */
    private static final String CREATE_TABLE_QUESTION_CHOICE = "CREATE TABLE "+ TABLE_QUESTION_CHOICE+"("+KEY_Question_Choice_Id+" text primary key ,"
            + KEY_Question_Choice_SequenceId+" text ,"+ KEY_Question_Choice_LessonQuestion+" text ,"
            + KEY_Question_Choice_LessonAnsOption1+" text ,"+ KEY_Question_Choice_LessonAnsOption2+" text ,"
            + KEY_Question_Choice_LessonAnsOption3+" text ,"+ KEY_Question_Choice_LessonAnsOption4+" text ,"
            + KEY_Question_Choice_LessonCorrectAns+" text )";


    /**
     * Question table keyed by content_id so each content row has at most one question row;
     * InsertContentQn uses replace, so a newer copy overwrites the older.
     */
    private static final String CREATE_TABLE_QUESTION = "CREATE TABLE " + TABLE_QUESTION + "(" + QN_CONTENT_ID + " text primary key,"
            + QN_IS_OPTION + " text ,"
            + QN_ANSWER + " text ,"
            + QN_OPTION_ONE + " text ,"
            + QN_OPTION_TWO + " text ,"
            + QN_OPTION_THREE + " text ,"
            + QN_OPTION_FOUR + " text" + ")";


    /**
     * Game table keyed by content_id, with eight generic option columns, two group columns, a
     * photo and an answer, all text, so each game kind stores its own data in whichever columns it
     * needs.
     */
    private static final String CREATE_TABLE_GAME = "CREATE TABLE " + TABLE_GAME + "(" + G_CONTENT_ID + " text primary key,"
            + G_GAME_TYPE + " text ,"
            + G_GROUP_A + " text ,"
            + G_GROUP_B + " text ,"
            + G_OPTION_1 + " text ,"
            + G_OPTION_2 + " text ,"
            + G_OPTION_3 + " text ,"
            + G_OPTION_4 + " text ,"
            + G_OPTION_5 + " text ,"
            + G_OPTION_6 + " text ,"
            + G_OPTION_7 + " text ,"
            + G_OPTION_8 + " text ,"
            + G_PHOTO + " text ,"
            + G_ANSWER + " text )";


    /**
     * Inner, non-static helper passed a null cursor factory, so cursors are the platform defaults.
     * SQLiteOpenHelper decides whether onCreate or onUpgrade runs by comparing the file's stored
     * version with VERSION.
     */
    class Database extends SQLiteOpenHelper {

        /**
         * Only records name and version; no file is opened until getReadableDatabase or
         * getWritableDatabase is first called.
         */
        public Database(Context context) {
            super(context, DATABASE, null, VERSION);
        }

        /**
         * Runs once, when the database file does not yet exist. The statements are independent,
         * since no table declares a foreign key, so their order does not matter for the schema
         * that results.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE_STUDENT);
                db.execSQL(CREATE_TABLE_CLASS);
                db.execSQL(CREATE_TABLE_STREAM);
                db.execSQL(CREATE_TABLE_SUBJECT);
                db.execSQL(CREATE_TABLE_LESSON);
                db.execSQL(CREATE_TABLE_LESSON_CONTENT_SEQUENCE);
                db.execSQL(CREATE_TABLE_LESSON_IMAGE);
                db.execSQL(CREATE_TABLE_LESSON_TXT);
                db.execSQL(CREATE_TABLE_LESSON_AUDIO);
                db.execSQL(CREATE_TABLE_LESSON_VIDEO);
                db.execSQL(CREATE_TABLE_LESSON_PDF);
                db.execSQL(CREATE_TABLE_GAME);
                db.execSQL(CREATE_TABLE_GAME_HTML5);
                db.execSQL(CREATE_TABLE_MATCH_SOUND_AND_WORD);
                db.execSQL(CREATE_TABLE_GAME_WORDS_IN_GROUPS);
                db.execSQL(CREATE_TABLE_GAME_MAKE_PARAGRAPH);
                db.execSQL(CREATE_TABLE_COUNT_GAME);
                db.execSQL(CREATE_TABLE_CONTENT);
                db.execSQL(CREATE_TABLE_QUESTION_CHOICE);
                db.execSQL(CREATE_TABLE_QUESTION);

            } catch (SQLException e) {
                // A failing CREATE is printed and the remaining statements in the try block are
                // skipped, yet onCreate returns normally, so the helper treats creation as
                // complete.
                e.printStackTrace();
            }

        }

        /**
         * Called by the helper only when VERSION is higher than the version stored in the file. It
         * drops the tables and rebuilds them, so no user or synced data survives an upgrade.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

            sqLiteDatabase.execSQL(DROP_TABLE_STUDENT);
            sqLiteDatabase.execSQL(DROP_TABLE_CLASS);
            sqLiteDatabase.execSQL(DROP_TABLE_STREAM);
            sqLiteDatabase.execSQL(DROP_TABLE_SUBJECT);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON);
            sqLiteDatabase.execSQL(DROP_TABLE_CONTENT);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON_CONTENT_SEQUENCE);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON_IMAGE);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON_TXT);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON_AUDIO);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON_VIDEO);
            sqLiteDatabase.execSQL(DROP_TABLE_LESSON_PDF);
            sqLiteDatabase.execSQL(DROP_TABLE_GAME);
            sqLiteDatabase.execSQL(DROP_TABLE_GAME_HTML5);
            sqLiteDatabase.execSQL(DROP_TABLE_MATCH_SOUND_AND_WORD);
            sqLiteDatabase.execSQL(DROP_TABLE_GAME_WORDS_IN_GROUPS);
            sqLiteDatabase.execSQL(DROP_TABLE_GAME_MAKE_PARAGRAPH);
            sqLiteDatabase.execSQL(DROP_TABLE_COUNT_GAME);
            sqLiteDatabase.execSQL(DROP_TABLE_CONTENT);
            sqLiteDatabase.execSQL(DROP_TABLE_QUESTION_CHOICE);
            sqLiteDatabase.execSQL(DROP_TABLE_QUESTION);

            // Reuses onCreate so an upgraded database ends up with exactly the same schema as a
            // newly installed one.
            onCreate(sqLiteDatabase);

        }
    }
    /**
     * Expects at least 14 values in the column order of the student constants: index 0 is the
     * student id and index 13 the registration date. A shorter array throws
     * ArrayIndexOutOfBoundsException before anything is written.
     */
    public void InsertStudentReg(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(STUDENT_ID,values[0]);
        contentValues.put(SCHOOL_ID,values[1]);
        contentValues.put(CLASS_ID,values[2]);
        contentValues.put(STREAM_ID,values[3]);
        contentValues.put(FIRST_NAME,values[4]);
        contentValues.put(MIDDLE_NAME,values[5]);
        contentValues.put(LAST_NAME,values[6]);
        contentValues.put(USERNAME,values[7]);
        contentValues.put(SEX,values[8]);
        contentValues.put(PHONE,values[9]);
        contentValues.put(ADDRESS,values[10]);
        contentValues.put(DATE_OF_BIRTH,values[11]);
        contentValues.put(PHOTO,values[12]);
        contentValues.put(REG_DATE,values[13]);

        String sql = "SELECT * FROM "+ TABLE_STUDENT+"  WHERE "+STUDENT_ID+"  = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{values[0]});
        cursor.close();

        // replace resolves a primary-key clash by deleting the old row and inserting the new one,
        // so calling this twice with id S1 leaves a single S1 row holding the second call's
        // values.
        sqLiteDatabase.replace(TABLE_STUDENT,null,contentValues);
    }
    /**
     * Uses insert rather than replace: a stream id that already exists makes insert return -1 and
     * log the conflict without throwing, and the old row stays unchanged.
     */
    public void InsertSteam(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_StreamId,values[0]);
        contentValues.put(KEY_StreamValue,values[1]);
        contentValues.put(KEY_StreamStatus,values[2]);
        sqLiteDatabase.insert(TABLE_STREAM,null,contentValues);
    }
    /**
     * Expects eight values: content id, lesson id, content type, game type, description, path,
     * order and marks. Types and order are stored as text and only later parsed or cast by the
     * readers.
     */
    public void InsertContent(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTENT_ID, values[0]);
        contentValues.put(LESSON_ID, values[1]);
        contentValues.put(CONTENT_TYPE, values[2]);
        contentValues.put(GAME_TYPE,values[3]);
        contentValues.put(DESCRIPTION,values[4]);
        contentValues.put(PATH,values[5]);
        contentValues.put(TORDER,values[6]);
        contentValues.put(MARKS,values[7]);
        sqLiteDatabase.replace(TABLE_CONTENT, null, contentValues);
    }

    /**
     * Two values, subject id and name; replace keeps one row per subject id, with the latest name.
     */
    public void InsertSubject(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SubjectId,values[0]);
        contentValues.put(KEY_SubjectName,values[1]);

        String sql = "SELECT * FROM "+ TABLE_SUBJECT+"  WHERE "+KEY_SubjectId+"  = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{values[0]});
        cursor.close();

        sqLiteDatabase.replace(TABLE_SUBJECT,null,contentValues);
    }

    /**
     * Two values, class id and name; replace keeps one row per class id.
     */
    public void InsertClass(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CLassId,values[0]);
        contentValues.put(KEY_ClassName,values[1]);

        String sql = "SELECT * FROM "+ TABLE_CLASS+"  WHERE "+KEY_CLassId+"  = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{values[0]});
        cursor.close();

        sqLiteDatabase.replace(TABLE_CLASS,null,contentValues);
    }
    /**
     * Nine values: content id, game type, group A, group B, options 1 to 4 and the answer. Because
     * replace writes a whole new row, options 5 to 8 and the photo become null even if an earlier
     * write for this content id had filled them.
     */
    public void InsertGameWords(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(G_CONTENT_ID, values[0]);
        contentValues.put(G_GAME_TYPE, values[1]);
        contentValues.put(G_GROUP_A,values[2]);
        contentValues.put(G_GROUP_B,values[3]);
        contentValues.put(G_OPTION_1,values[4]);
        contentValues.put(G_OPTION_2,values[5]);
        contentValues.put(G_OPTION_3,values[6]);
        contentValues.put(G_OPTION_4,values[7]);
        contentValues.put(G_ANSWER,values[8]);
        sqLiteDatabase.replace(TABLE_GAME, null, contentValues);
    }

    /**
     * Seven values: content id, game type, options 1 to 4 and the answer. The same layout serves
     * both the sound and the paragraph readers, which select options 1 to 4 and the answer.
     */
    public void InsertGameSoundParagraph(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(G_CONTENT_ID, values[0]);
        contentValues.put(G_GAME_TYPE, values[1]);
        contentValues.put(G_OPTION_1,values[2]);
        contentValues.put(G_OPTION_2,values[3]);
        contentValues.put(G_OPTION_3,values[4]);
        contentValues.put(G_OPTION_4,values[5]);
        contentValues.put(G_ANSWER,values[6]);
        sqLiteDatabase.replace(TABLE_GAME, null, contentValues);
    }
    /**
     * Four values: content id, game type, photo and answer; every other game column ends up null
     * for this content id.
     */
    public void InsertGameCount(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(G_CONTENT_ID, values[0]);
        contentValues.put(G_GAME_TYPE, values[1]);
        contentValues.put(G_PHOTO, values[2]);
        contentValues.put(G_ANSWER,values[3]);
        sqLiteDatabase.replace(TABLE_GAME, null, contentValues);
    }

    /**
     * Eleven values: content id, game type, options 1 to 8 and the answer, which is the layout
     * getGameComparison reads back.
     */
    public void InsertGameMatch(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(G_CONTENT_ID, values[0]);
        contentValues.put(G_GAME_TYPE, values[1]);
        contentValues.put(G_OPTION_1,values[2]);
        contentValues.put(G_OPTION_2,values[3]);
        contentValues.put(G_OPTION_3,values[4]);
        contentValues.put(G_OPTION_4,values[5]);
        contentValues.put(G_OPTION_5,values[6]);
        contentValues.put(G_OPTION_6,values[7]);
        contentValues.put(G_OPTION_7,values[8]);
        contentValues.put(G_OPTION_8,values[9]);
        contentValues.put(G_ANSWER,values[10]);
        sqLiteDatabase.replace(TABLE_GAME, null, contentValues);
    }



    /**
     * Returns the content row's game_type as an int, or 1 when no row matches. content_id is the
     * primary key, so the loop sees at most one row. A null or non-numeric game_type makes
     * Integer.parseInt throw NumberFormatException, and the finally block still closes the cursor
     * and the database before it propagates.
     */
    public int getGameType(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        String sql = "SELECT " + GAME_TYPE + " FROM " + TABLE_CONTENT + " WHERE " + TABLE_CONTENT + "." + CONTENT_ID + " = ? ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});
        int type=1;
        if (cursor != null) {
            try {
                // On an empty cursor moveToFirst leaves it past the end, so isAfterLast is true at
                // once and the default value is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    String game_type = cursor.getString(cursor.getColumnIndex(GAME_TYPE));
                    type=Integer.parseInt(game_type);
                    cursor.moveToNext();
                }
            } finally {
                // Runs even when parsing throws, so the cursor and the shared database are
                // released on every path through the try block.
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return type;
    }

    /**
     * Seven values in lesson-column order; index 2 is the lesson type that
     * getLessonByClassIdandSubject compares with '0'.
     */
    public void InsertLesson(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_LESSON_LessonId,values[0]);
        contentValues.put(KEY_LESSON_LessonName,values[1]);
        contentValues.put(KEY_LESSON_LessonType,values[2]);
        contentValues.put(KEY_LESSON_LessonSchoolId,values[3]);
        contentValues.put(KEY_LESSON_LessonClassId,values[4]);
        contentValues.put(KEY_LESSON_LessonSubjectId,values[5]);
        contentValues.put(KEY_LESSON_LessonAllowDiscussion,values[6]);

        sqLiteDatabase.replace(TABLE_LESSON,null,contentValues);
    }
    /**
     * Three values: sequence id, lesson id and content id. The sequence id also sets the display
     * order used by getLessonContentSequence.
     */
    public void InsertLessonContentSequence(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CONTENT_SEQUENCE_SequenceId,values[0]);
        contentValues.put(KEY_CONTENT_SEQUENCE_LessonId,values[1]);
        contentValues.put(KEY_CONTENT_SEQUENCE_LessonContentId,values[2]);
        sqLiteDatabase.insert(TABLE_LESSON_CONTENT_SEQUENCE,null,contentValues);
    }
    /**
     * Three values: row id, sequence id and media value; written with insert, so an existing id is
     * not overwritten.
     */
    public void InsertLessonImage(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Image_Id,values[0]);
        contentValues.put(KEY_Image_SequenceId,values[1]);
        contentValues.put(KEY_Image_LessonMediaId,values[2]);
        sqLiteDatabase.insert(TABLE_LESSON_IMAGE,null,contentValues);
    }

    /**
     * Three values: row id, sequence id and the lesson text itself.
     */
    public void InsertLessonText(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Txt_Id,values[0]);
        contentValues.put(KEY_Txt_SequenceId,values[1]);
        contentValues.put(KEY_Txt_LessonText,values[2]);
        sqLiteDatabase.insert(TABLE_LESSON_TXT,null,contentValues);
    }

    /**
     * Three values: row id, sequence id and audio media value.
     */
    public void InsertLessonAudio(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Audio_Id,values[0]);
        contentValues.put(KEY_Audio_SequenceId,values[1]);
        contentValues.put(KEY_Audio_LessonMediaId,values[2]);
        sqLiteDatabase.insert(TABLE_LESSON_AUDIO,null,contentValues);
    }

    /**
     * Three values: row id, sequence id and the PDF value, stored in the LessonText column of the
     * PDF table.
     */
    public void InsertLessonPdf(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Pdf_Id,values[0]);
        contentValues.put(KEY_Pdf_SequenceId,values[1]);
        contentValues.put(KEY_Pdf_LessonMediaId,values[2]);
        sqLiteDatabase.insert(TABLE_LESSON_PDF,null,contentValues);
    }


    /**
     * Three values: row id, sequence id and the video value, stored in the LessonVideo column.
     */
    public void InsertLessonVideo(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Video_Id,values[0]);
        contentValues.put(KEY_Video_SequenceId,values[1]);
        contentValues.put(KEY_Video_LessonMediaId,values[2]);
        sqLiteDatabase.insert(TABLE_LESSON_VIDEO,null,contentValues);
    }
    /**
     * Twelve values: id, description, sequence id, then the pairs A1, B1 through A4, B4, then the
     * correct pattern.
     */
    public void InsertGameComparison(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Game_Comparison_Id,values[0]);
        contentValues.put(KEY_Game_Comparison_GameDescription,values[1]);
        contentValues.put(KEY_Game_Comparison_SequenceId,values[2]);
        contentValues.put(KEY_Game_Comparison_MatchA1,values[3]);
        contentValues.put(KEY_Game_Comparison_MatchB1,values[4]);
        contentValues.put(KEY_Game_Comparison_MatchA2,values[5]);
        contentValues.put(KEY_Game_Comparison_MatchB2,values[6]);
        contentValues.put(KEY_Game_Comparison_MatchA3,values[7]);
        contentValues.put(KEY_Game_Comparison_MatchB3,values[8]);
        contentValues.put(KEY_Game_Comparison_MatchA4,values[9]);
        contentValues.put(KEY_Game_Comparison_MatchB4,values[10]);
        contentValues.put(KEY_Game_Comparison_CorrectPattern,values[11]);
        sqLiteDatabase.insert(TABLE_GAME_COMPARISON,null,contentValues);
    }

    /**
     * Four values: id, sequence id, HTML5 directory and description.
     */
    public void InsertGameHtml(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_GAME_HTML5_Id,values[0]);
        contentValues.put(KEY_GAME_HTML5_SequenceId,values[1]);
        contentValues.put(KEY_GAME_HTML5_Html5Dir,values[2]);
        contentValues.put(KEY_GAME_HTML5_GameDescription,values[3]);
        sqLiteDatabase.insert(TABLE_GAME_HTML5,null,contentValues);
    }

    /**
     * Five values: id, sequence id, description, photo and mirror photo.
     */
    public void InsertCountGame(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_COUNT_GAME_ID,values[0]);
        contentValues.put(KEY_COUNT_GAME_SequenceId,values[1]);
        contentValues.put(KEY_COUNT_GAME_GameDescription,values[2]);
        contentValues.put(KEY_COUNT_GAME_GamePhoto,values[3]);
        contentValues.put(KEY_COUNT_GAME_GamePhotoMirror,values[4]);
        sqLiteDatabase.insert(TABLE_COUNT_GAME,null,contentValues);
    }
    /**
     * Nine values: id, sequence id, description, sound, four words and the correct word.
     */
    public void InsertMatchWordSoundl(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_GAME_Match_Sound_Word_Id,values[0]);
        contentValues.put(KEY_GAME_Match_Sound_Word_SequenceId,values[1]);
        contentValues.put(KEY_GAME_Match_Sound_Word_GameDescription,values[2]);
        contentValues.put(KEY_GAME_Match_Sound_Word_GameSound,values[3]);
        contentValues.put(KEY_GAME_Match_Sound_Word_Word1,values[4]);
        contentValues.put(KEY_GAME_Match_Sound_Word_Word2,values[5]);
        contentValues.put(KEY_GAME_Match_Sound_Word_Word3,values[6]);
        contentValues.put(KEY_GAME_Match_Sound_Word_Word4,values[7]);
        contentValues.put(KEY_GAME_Match_Sound_Word_CorrectWord,values[8]);
        sqLiteDatabase.insert(TABLE_MATCH_SOUND_AND_WORD,null,contentValues);
    }

    /**
     * Ten values: id, sequence id, description, group A, group B, four words and the correct
     * pattern.
     */
    public void InsertMatchWordInGroups(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_GAME_Words_Groups_Id,values[0]);
        contentValues.put(KEY_GAME_Words_Groups_SequenceId,values[1]);
        contentValues.put(KEY_GAME_Words_Groups_GameDescription,values[2]);
        contentValues.put(KEY_GAME_Words_Groups_GroupA,values[3]);
        contentValues.put(KEY_GAME_Words_Groups_GroupB,values[4]);
        contentValues.put(KEY_GAME_Words_Groups_W1,values[5]);
        contentValues.put(KEY_GAME_Words_Groups_W2,values[6]);
        contentValues.put(KEY_GAME_Words_Groups_W3,values[7]);
        contentValues.put(KEY_GAME_Words_Groups_W4,values[8]);
        contentValues.put(KEY_GAME_Words_Groups_CorrectPattern,values[9]);
        sqLiteDatabase.insert(TABLE_GAME_WORDS_IN_GROUPS,null,contentValues);
    }
    /**
     * Eight values: id, sequence id, description, four sentences and the correct pattern.
     */
    public void InsertMakeParagraph(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_GAME_Make_Paragraph_Id,values[0]);
        contentValues.put(KEY_GAME_Make_Paragraph_SequenceId,values[1]);
        contentValues.put(KEY_GAME_Make_Paragraph_GameDescription,values[2]);
        contentValues.put(KEY_GAME_Make_Paragraph_GameSentence1,values[3]);
        contentValues.put(KEY_GAME_Make_Paragraph_GameSentence2,values[4]);
        contentValues.put(KEY_GAME_Make_Paragraph_GameSentence3,values[5]);
        contentValues.put(KEY_GAME_Make_Paragraph_GameSentence4,values[6]);
        contentValues.put(KEY_GAME_Make_Paragraph_CorrectPattern,values[7]);
        sqLiteDatabase.insert(TABLE_GAME_MAKE_PARAGRAPH,null,contentValues);
    }

    public void InsertLessonContent(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_LessonContent_Id,values[0]);
        contentValues.put(KEY_LessonContentDesc,values[1]);
    }
    /**
     * Eight values: id, sequence id, question text, four options and the correct answer.
     */
    public void InsertQuestionChoice(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_Question_Choice_Id,values[0]);
        contentValues.put(KEY_Question_Choice_SequenceId,values[1]);
        contentValues.put(KEY_Question_Choice_LessonQuestion,values[2]);
        contentValues.put(KEY_Question_Choice_LessonAnsOption1,values[3]);
        contentValues.put(KEY_Question_Choice_LessonAnsOption2,values[4]);
        contentValues.put(KEY_Question_Choice_LessonAnsOption3,values[5]);
        contentValues.put(KEY_Question_Choice_LessonAnsOption4,values[6]);
        contentValues.put(KEY_Question_Choice_LessonCorrectAns,values[7]);
        sqLiteDatabase.insert(TABLE_QUESTION_CHOICE,null,contentValues);
    }

    /**
     * Seven values: content id, is_option flag, answer and four options. The question text is not
     * stored here; getLessonQn takes it from the matching content row's description.
     */
    public void InsertContentQn(String [] values) {
        sqLiteDatabase = database.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(QN_CONTENT_ID, values[0]);
        contentValues.put(QN_IS_OPTION, values[1]);
        contentValues.put(QN_ANSWER, values[2]);
        contentValues.put(QN_OPTION_ONE, values[3]);
        contentValues.put(QN_OPTION_TWO, values[4]);
        contentValues.put(QN_OPTION_THREE, values[5]);
        contentValues.put(QN_OPTION_FOUR, values[6]);
        sqLiteDatabase.replace(TABLE_QUESTION, null, contentValues);
    }

    /*
    END Insert Information Above
    */

    public DatabaseHandler(Context c) {
        // Only creates the helper; no database is opened, so a failure to open surfaces on the
        // first Insert or get call instead.
        context = c;
        database = new Database(context);
    }

    /**
     * Closes the reference left by the most recent call and returns this for chaining. It needs an
     * earlier method to have set the field; called first, the field is still null.
     */
    public DatabaseHandler close() {
        sqLiteDatabase.close();
        return this;
    }

    /**
     * Removes the database file, then the app's cache directory. The results of both deletions are
     * discarded and any exception from cache removal is swallowed, so the caller receives no
     * signal of partial failure.
     */
    public void resetDB(){

        context.deleteDatabase(DATABASE);
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {}
    }
    /**
     * Deletes a file, or a directory depth first, and reports success. For a directory holding
     * file a and subdirectory b containing c, it deletes a, then c, then b, then the directory
     * itself; the first failed deletion returns false at once and leaves later entries in place. A
     * null or missing path returns false.
     */
    public static boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // Recursing before the parent is removed is required, because File.delete cannot
                // remove a directory that still has entries.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Matches the user name case-insensitively, so a stored Amina matches the input amina, and
     * LIMIT 1 takes the first of any duplicate names. On a match it stores school, student, class,
     * stream and first name in SessionManager and returns true; otherwise it returns false and the
     * session is left unchanged. username must be non-null, since replace is called on it.
     */
    public Boolean offlineLogin(String username) {
        sqLiteDatabase = database.getReadableDatabase();
        // Quotes are doubled so the typed user name stays inside the SQL string literal
        String sql = "SELECT " + SCHOOL_ID + "," + STUDENT_ID + "," + STREAM_ID + "," + CLASS_ID + "," + FIRST_NAME + " FROM " + TABLE_STUDENT + " WHERE  " +
                " lower(" + USERNAME + ") = lower('" + username.replace("'", "''") + "') " +
                " LIMIT 1 ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        // getCount over 0 guarantees moveToFirst lands on a real row, so the getString calls below
        // read valid data.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // These session values are what getCLasses reads back later, so a login must succeed
            // before class lists are filtered for the student.
            SessionManager sessionManager = new SessionManager(context);
            sessionManager.setStudentSchoolId(cursor.getString(cursor.getColumnIndex(SCHOOL_ID)));
            sessionManager.setStudentRegId(cursor.getString(cursor.getColumnIndex(STUDENT_ID)));
            sessionManager.setStudentClassId(cursor.getString(cursor.getColumnIndex(CLASS_ID)));
            sessionManager.setStudentStreamId(cursor.getString(cursor.getColumnIndex(STREAM_ID)));
            sessionManager.setStudentName(cursor.getString(cursor.getColumnIndex(FIRST_NAME)));

            cursor.close();
            sqLiteDatabase.close();
            return true;
        } else {
            cursor.close();
            sqLiteDatabase.close();
            return false;
        }
    }
    //getStudentCLass
    public String getStudentCLass(String class_id) {
        // Returns the class name lower-cased, for example Grade Three becomes grade three, or an
        // empty string when no class has this id. The database and cursor are closed on both
        // branches before returning.
        sqLiteDatabase = database.getReadableDatabase();
        String sql = "SELECT " + KEY_ClassName+","+KEY_CLassId+"  FROM " + TABLE_CLASS + " WHERE " + KEY_CLassId + " = ?" +
                " LIMIT 1 ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{class_id});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            String class_name = cursor.getString(cursor.getColumnIndex(KEY_ClassName));

            sqLiteDatabase.close();
            cursor.close();
            return class_name.toLowerCase();
        } else {
            cursor.close();
            sqLiteDatabase.close();
            return "";
        }
    }
    /**
     * Same pattern as getStudentCLass for subjects: one lower-cased name by id, or an empty string
     * when none matches.
     */
    public String getSubjectName(String subject_id) {
        sqLiteDatabase = database.getReadableDatabase();
        String sql = "SELECT " + KEY_SubjectId+","+KEY_SubjectName+"  FROM " + TABLE_SUBJECT + " WHERE " + KEY_SubjectId + " = ?" +
                " LIMIT 1 ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{subject_id});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            String subject_name = cursor.getString(cursor.getColumnIndex(KEY_SubjectName));

            sqLiteDatabase.close();
            cursor.close();
            return subject_name.toLowerCase();
        } else {
            cursor.close();
            sqLiteDatabase.close();
            return "";
        }
    }
    //getLessonByClassIdandSubject
    public ArrayList<HashMap<String, String>> getLessonByClassIdandSubject(String class_id, String subject_id) {
        // Lists id and name of lessons for one class and subject whose LessonType equals the text
        // '0'. No ORDER BY is given, so the list follows SQLite's row order. An empty list, never
        // null, comes back when nothing matches.
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + KEY_LESSON_LessonId + "," + KEY_LESSON_LessonName + " FROM " + TABLE_LESSON + " WHERE " + KEY_LESSON_LessonClassId + " = ? AND "+ KEY_LESSON_LessonSubjectId + " = ? AND "+ KEY_LESSON_LessonType + " = '0'  " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{class_id, subject_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_LESSON_LessonId, cursor.getString(cursor.getColumnIndex(KEY_LESSON_LessonId)));
                    hashMap.put(KEY_LESSON_LessonName, cursor.getString(cursor.getColumnIndex(KEY_LESSON_LessonName)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }


    public ArrayList<HashMap<String, String>> getCLasses() {
        SessionManager sessionManager = new SessionManager(context);
        String student_class_id = sessionManager.getStudentClassId();
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        // Keeps classes whose numeric id is below the student's class and that appear in at least
        // one lesson, sorted numerically. The CAST gives the left side integer affinity, so the
        // bound text argument is compared as a number: with ids 2, 5 and 10 and student class 10,
        // the result is 2 then 5, whereas a text comparison would have excluded 5.
        String sql = "SELECT " + KEY_CLassId + ","+KEY_ClassName+" FROM " + TABLE_CLASS + " WHERE cast(" + KEY_CLassId + " as INTEGER) < ? AND "+
                KEY_CLassId+" IN ( SELECT "+KEY_LESSON_LessonClassId+" FROM "+TABLE_LESSON+" ) "+" " +
                " ORDER BY  cast(" + KEY_CLassId + " as INTEGER) ASC" ;
        // The student's class id comes from SessionManager, set by offlineLogin, rather than from
        // a parameter.
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(student_class_id)});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_CLassId, cursor.getString(cursor.getColumnIndex(KEY_CLassId)));
                    hashMap.put(KEY_ClassName, cursor.getString(cursor.getColumnIndex(KEY_ClassName)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Returns subjects that have at least one lesson in the given class. IN only tests membership,
     * so a subject with three lessons in that class still appears once.
     */
    public ArrayList<HashMap<String, String>> getSubject(String class_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + KEY_SubjectId + ","+KEY_SubjectName+" FROM " + TABLE_SUBJECT + " WHERE "+KEY_SubjectId+" IN (SELECT "+KEY_LESSON_LessonSubjectId+" FROM "+TABLE_LESSON+" WHERE " + KEY_LESSON_LessonClassId + " = ? )" ;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{class_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_SubjectId, cursor.getString(cursor.getColumnIndex(KEY_SubjectId)));
                    hashMap.put(KEY_SubjectName, cursor.getString(cursor.getColumnIndex(KEY_SubjectName)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Returns the lesson's name, or an empty string when no lesson has this id; lesson_name is
     * reassigned only on the matching branch.
     */
    public String  getLessonName(String lesson_id){
        sqLiteDatabase = database.getReadableDatabase();
        String sql = "SELECT " + KEY_LESSON_LessonId + ","+KEY_LESSON_LessonName+" FROM " + TABLE_LESSON + " WHERE "+KEY_LESSON_LessonId+" =  ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{lesson_id});
        String lesson_name="";
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            lesson_name = cursor.getString(cursor.getColumnIndex(KEY_LESSON_LessonName));
            sqLiteDatabase.close();
            cursor.close();
            return lesson_name;
        } else {
            cursor.close();
            sqLiteDatabase.close();
            return "";
        }
    }

    /**
     * Returns a lesson's sequence rows sorted by Id as an integer, so ids 1, 2 and 10 come back in
     * that order. Each map carries the sequence id, lesson id and content id, which the per-media
     * getters take as their SequenceId argument.
     */
    public ArrayList<HashMap<String, String>> getLessonContentSequence(String lesson_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();

        String sql = "SELECT " + KEY_CONTENT_SEQUENCE_SequenceId + ","+KEY_CONTENT_SEQUENCE_LessonId+","+KEY_CONTENT_SEQUENCE_LessonContentId+" FROM " + TABLE_LESSON_CONTENT_SEQUENCE + " WHERE " +KEY_CONTENT_SEQUENCE_LessonId  + "  = ?  ORDER BY  cast(" + KEY_CONTENT_SEQUENCE_SequenceId + " as INTEGER) ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{lesson_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_CONTENT_SEQUENCE_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_CONTENT_SEQUENCE_SequenceId)));
                    hashMap.put(KEY_CONTENT_SEQUENCE_LessonId, cursor.getString(cursor.getColumnIndex(KEY_CONTENT_SEQUENCE_LessonId)));
                    hashMap.put(KEY_CONTENT_SEQUENCE_LessonContentId, cursor.getString(cursor.getColumnIndex(KEY_CONTENT_SEQUENCE_LessonContentId)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }
    /**
     * Returns id, lesson id and type of each content item in a lesson, ordered by torder as an
     * integer. A caller can use the type to decide whether to call getMediaContent, getLessonQn or
     * one of the game readers next.
     */
    public ArrayList<HashMap<String, String>> getLessonContent(String lesson_id ) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + CONTENT_ID + "," +LESSON_ID +","+ CONTENT_TYPE +  " FROM " + TABLE_CONTENT + " WHERE "+LESSON_ID+"  = ?  ORDER BY  cast(" + TORDER + " as INTEGER) ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{lesson_id});


        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(LESSON_ID, cursor.getString(cursor.getColumnIndex(LESSON_ID)));
                    hashMap.put(CONTENT_TYPE, cursor.getString(cursor.getColumnIndex(CONTENT_TYPE)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }


    /**
     * Fetches at most one image row for the given sequence id; LIMIT 1 means extra rows with the
     * same SequenceId are never returned.
     */
    public ArrayList<HashMap<String, String>> getLessonImage(String sequenceId ) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_LESSON_IMAGE + " WHERE "+KEY_Image_SequenceId +"  = ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{sequenceId});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_Image_Id, cursor.getString(cursor.getColumnIndex(KEY_Image_Id)));
                    hashMap.put(KEY_Image_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_Image_SequenceId)));
                    hashMap.put(KEY_Image_LessonMediaId, cursor.getString(cursor.getColumnIndex(KEY_Image_LessonMediaId)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Requires both the content id and the type to match. contentType is turned into text, so it
     * compares against the stored text as a string: a type stored as 2 matches, one stored as 02
     * does not. The map includes order, path, description and marks.
     */
    public ArrayList<HashMap<String, String>> getMediaContent(String contentId, int contentType) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_CONTENT + " WHERE " + CONTENT_ID + "  = ? AND " + CONTENT_TYPE + "= ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{contentId, String.valueOf(contentType)});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(TORDER, cursor.getString(cursor.getColumnIndex(TORDER)));
                    hashMap.put(PATH, cursor.getString(cursor.getColumnIndex(PATH)));
                    hashMap.put(DESCRIPTION, cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Fetches at most one text row for the sequence id, with the text under the LessonText key.
     */
    public ArrayList<HashMap<String, String>> getLessonText(String sequenceId ) {

        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_LESSON_TXT + " WHERE "+KEY_Txt_SequenceId +"  = ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{sequenceId});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_Txt_Id, cursor.getString(cursor.getColumnIndex(KEY_Txt_Id)));
                    hashMap.put(KEY_Txt_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_Txt_SequenceId)));
                    hashMap.put(KEY_Txt_LessonText, cursor.getString(cursor.getColumnIndex(KEY_Txt_LessonText)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Fetches at most one audio row for the sequence id, with the same three keys as the image
     * reader.
     */
    public ArrayList<HashMap<String, String>> getLessonAudio(String sequenceId ) {

        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_LESSON_AUDIO + " WHERE "+KEY_Audio_SequenceId +"  = ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{sequenceId});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_Audio_Id, cursor.getString(cursor.getColumnIndex(KEY_Audio_Id)));
                    hashMap.put(KEY_Audio_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_Audio_SequenceId)));
                    hashMap.put(KEY_Audio_LessonMediaId, cursor.getString(cursor.getColumnIndex(KEY_Audio_LessonMediaId)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Fetches at most one video row for the sequence id, with the media value under the
     * LessonVideo key.
     */
    public ArrayList<HashMap<String, String>> getLessonVideo(String sequenceId ) {

        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_LESSON_VIDEO + " WHERE "+KEY_Video_SequenceId +"  = ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{sequenceId});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_Video_Id, cursor.getString(cursor.getColumnIndex(KEY_Video_Id)));
                    hashMap.put(KEY_Video_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_Video_SequenceId)));
                    hashMap.put(KEY_Video_LessonMediaId, cursor.getString(cursor.getColumnIndex(KEY_Video_LessonMediaId)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Fetches at most one PDF row for the sequence id, with the media value under the LessonText
     * key.
     */
    public ArrayList<HashMap<String, String>> getLessonPdf(String sequenceId ) {

        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_LESSON_PDF + " WHERE "+KEY_Pdf_SequenceId +"  = ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{sequenceId});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_Pdf_Id, cursor.getString(cursor.getColumnIndex(KEY_Pdf_Id)));
                    hashMap.put(KEY_Pdf_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_Pdf_SequenceId)));
                    hashMap.put(KEY_Pdf_LessonMediaId, cursor.getString(cursor.getColumnIndex(KEY_Pdf_LessonMediaId)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }
    /**
     * Joins a question row to its content row to add the question text and marks. Because the
     * WHERE clause tests a column of tbl_contents, question rows without a matching content row
     * are filtered out, so the LEFT JOIN returns the same rows an inner join would here.
     */
    public ArrayList<HashMap<String, String>> getLessonQn(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_QUESTION + "." + QN_ANSWER + ","  + TABLE_QUESTION + "." + QN_CONTENT_ID + ","
                + TABLE_CONTENT + "." + DESCRIPTION + "," + TABLE_QUESTION + "." + QN_IS_OPTION + ","
                + TABLE_QUESTION + "." + QN_OPTION_ONE + "," + TABLE_QUESTION + "." + QN_OPTION_TWO + ","
                + TABLE_QUESTION + "." + QN_OPTION_THREE + "," + TABLE_QUESTION + "." + QN_OPTION_FOUR + ","
                 + TABLE_CONTENT + "." + MARKS  + " FROM " + TABLE_QUESTION + " LEFT JOIN " + TABLE_CONTENT + " ON " + TABLE_QUESTION + "." + QN_CONTENT_ID +"=" +TABLE_CONTENT +"." + CONTENT_ID +" WHERE " + TABLE_CONTENT + "." + QN_CONTENT_ID + " = ? " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(QN_CONTENT_ID, cursor.getString(cursor.getColumnIndex(QN_CONTENT_ID)));
                    hashMap.put(QN_IS_OPTION, cursor.getString(cursor.getColumnIndex(QN_IS_OPTION)));
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));
                    // The content description is exposed under the literal key question, not under
                    // DESCRIPTION, so callers must read it by that string.
                    hashMap.put("question", cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(QN_ANSWER, cursor.getString(cursor.getColumnIndex(QN_ANSWER)));
                    hashMap.put(QN_OPTION_ONE, cursor.getString(cursor.getColumnIndex(QN_OPTION_ONE)));
                    hashMap.put(QN_OPTION_TWO, cursor.getString(cursor.getColumnIndex(QN_OPTION_TWO)));
                    hashMap.put(QN_OPTION_THREE, cursor.getString(cursor.getColumnIndex(QN_OPTION_THREE)));
                    hashMap.put(QN_OPTION_FOUR, cursor.getString(cursor.getColumnIndex(QN_OPTION_FOUR)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }


    /**
     * Returns the is_option flag parsed as an int, or 1 when the join finds no row. content_id is
     * unique in both tables, so at most one row is read; a null or non-numeric flag makes parseInt
     * throw after the finally block has closed the cursor and database.
     */
    public int getQuestionType(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        String sql = "SELECT " + TABLE_QUESTION + "." + QN_ANSWER + ","  + TABLE_QUESTION + "." + QN_CONTENT_ID + ","
                + TABLE_CONTENT + "." + DESCRIPTION + "," + TABLE_QUESTION + "." + QN_IS_OPTION + ","
                + TABLE_QUESTION + "." + QN_OPTION_ONE + "," + TABLE_QUESTION + "." + QN_OPTION_TWO + ","
                + TABLE_QUESTION + "." + QN_OPTION_THREE + "," + TABLE_QUESTION + "." + QN_OPTION_FOUR
                + " FROM " + TABLE_QUESTION + " LEFT JOIN " + TABLE_CONTENT + " ON " + TABLE_QUESTION + "." + QN_CONTENT_ID +"=" +TABLE_CONTENT +"." + CONTENT_ID +" WHERE " + TABLE_CONTENT + "." + CONTENT_ID + " = ? " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});

        int type=1;
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    String is_option = cursor.getString(cursor.getColumnIndex(QN_IS_OPTION));
                    type=Integer.parseInt(is_option);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return type;
    }

    /**
     * Runs the same join over tbl_question as getLessonQn and returns maps with identical keys,
     * including the question text under the key question; it does not read tbl_game.
     */
    public ArrayList<HashMap<String, String>> getGameSoundX(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_QUESTION + "." + QN_ANSWER + "," + TABLE_QUESTION + "." + QN_CONTENT_ID + ","
                + TABLE_CONTENT + "." + DESCRIPTION + "," + TABLE_QUESTION + "." + QN_IS_OPTION + ","
                + TABLE_QUESTION + "." + QN_OPTION_ONE + "," + TABLE_QUESTION + "." + QN_OPTION_TWO + ","
                + TABLE_QUESTION + "." + QN_OPTION_THREE + "," + TABLE_QUESTION + "." + QN_OPTION_FOUR + ","
                + TABLE_CONTENT + "." + MARKS + " FROM " + TABLE_QUESTION + " LEFT JOIN " + TABLE_CONTENT
                + " ON " + TABLE_QUESTION + "." + QN_CONTENT_ID + "=" + TABLE_CONTENT + "." + CONTENT_ID + " WHERE "
                + TABLE_CONTENT + "." + QN_CONTENT_ID + " = ? ";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(QN_CONTENT_ID, cursor.getString(cursor.getColumnIndex(QN_CONTENT_ID)));
                    hashMap.put(QN_IS_OPTION, cursor.getString(cursor.getColumnIndex(QN_IS_OPTION)));
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));
                    hashMap.put("question", cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(QN_ANSWER, cursor.getString(cursor.getColumnIndex(QN_ANSWER)));
                    hashMap.put(QN_OPTION_ONE, cursor.getString(cursor.getColumnIndex(QN_OPTION_ONE)));
                    hashMap.put(QN_OPTION_TWO, cursor.getString(cursor.getColumnIndex(QN_OPTION_TWO)));
                    hashMap.put(QN_OPTION_THREE, cursor.getString(cursor.getColumnIndex(QN_OPTION_THREE)));
                    hashMap.put(QN_OPTION_FOUR, cursor.getString(cursor.getColumnIndex(QN_OPTION_FOUR)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }
    //getLessonQNChoice
    public ArrayList<HashMap<String, String>> getLessonQNChoice(String question_id) {
        // Looks up the choice row whose SequenceId equals the argument, returning at most one map
        // with all eight columns.
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();

        String sql = "SELECT * FROM " + TABLE_QUESTION_CHOICE + " WHERE "+KEY_Question_Choice_SequenceId +" = ?  LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{question_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_Question_Choice_Id, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_Id)));
                    hashMap.put(KEY_Question_Choice_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_SequenceId)));
                    hashMap.put(KEY_Question_Choice_LessonQuestion, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_LessonQuestion)));
                    hashMap.put(KEY_Question_Choice_LessonAnsOption1, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_LessonAnsOption1)));
                    hashMap.put(KEY_Question_Choice_LessonAnsOption2, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_LessonAnsOption2)));
                    hashMap.put(KEY_Question_Choice_LessonAnsOption3, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_LessonAnsOption3)));
                    hashMap.put(KEY_Question_Choice_LessonAnsOption4, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_LessonAnsOption4)));
                    hashMap.put(KEY_Question_Choice_LessonCorrectAns, cursor.getString(cursor.getColumnIndex(KEY_Question_Choice_LessonCorrectAns)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Joins a game row to its content row for one content id and returns marks, content id,
     * description, photo and answer. The WHERE on tbl_contents drops game rows that have no
     * content row.
     */
    public ArrayList<HashMap<String, String>> getLessonCountGame(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_CONTENT + "." + CONTENT_ID + "," + TABLE_CONTENT + "." + DESCRIPTION + ","
                + TABLE_CONTENT + "." + PATH + "," + TABLE_GAME + "." + G_PHOTO + "," + TABLE_GAME + "." + G_ANSWER
                + "," + TABLE_CONTENT + "." + MARKS + " FROM " + TABLE_GAME + " LEFT JOIN " + TABLE_CONTENT + " ON "
                + TABLE_GAME + "." + G_CONTENT_ID + "=" + TABLE_CONTENT + "." + CONTENT_ID + " WHERE " + TABLE_CONTENT
                + "." + CONTENT_ID + " = ? ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(DESCRIPTION, cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(G_PHOTO, cursor.getString(cursor.getColumnIndex(G_PHOTO)));
                    hashMap.put(G_ANSWER, cursor.getString(cursor.getColumnIndex(G_ANSWER)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }

    /**
     * Fetches at most one HTML5 game row by SequenceId, with directory and description in the map.
     */
    public ArrayList<HashMap<String, String>> getLessonHtml5(String sequence_id ) {

        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_GAME_HTML5 + " WHERE "+KEY_GAME_HTML5_SequenceId +"  = ? LIMIT 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{sequence_id});

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(KEY_GAME_HTML5_Id, cursor.getString(cursor.getColumnIndex(KEY_GAME_HTML5_Id)));
                    hashMap.put(KEY_GAME_HTML5_SequenceId, cursor.getString(cursor.getColumnIndex(KEY_GAME_HTML5_SequenceId)));
                    hashMap.put(KEY_GAME_HTML5_Html5Dir, cursor.getString(cursor.getColumnIndex(KEY_GAME_HTML5_Html5Dir)));
                    hashMap.put(KEY_GAME_HTML5_GameDescription, cursor.getString(cursor.getColumnIndex(KEY_GAME_HTML5_GameDescription)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }


    /**
     * Returns content id, description, path, options 1 to 4 and answer for one game, joined to its
     * content row; marks are not part of this map.
     */
    public ArrayList<HashMap<String, String>> getGameSound(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_CONTENT + "." + CONTENT_ID + "," + TABLE_CONTENT + "." + DESCRIPTION + ","
                + TABLE_CONTENT + "." + PATH + "," + TABLE_GAME + "." + G_OPTION_1 + "," + TABLE_GAME + "." + G_OPTION_2
                + "," + TABLE_GAME + "." + G_OPTION_3 + "," + TABLE_GAME + "." + G_OPTION_4 + "," + TABLE_GAME + "."
                + G_ANSWER + " FROM " + TABLE_GAME + " LEFT JOIN " + TABLE_CONTENT + " ON " + TABLE_GAME + "."
                + G_CONTENT_ID + "=" + TABLE_CONTENT + "." + CONTENT_ID + " WHERE " + TABLE_CONTENT + "." + CONTENT_ID
                + " = ? ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(DESCRIPTION, cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(PATH, cursor.getString(cursor.getColumnIndex(PATH)));
                    hashMap.put(G_OPTION_1, cursor.getString(cursor.getColumnIndex(G_OPTION_1)));
                    hashMap.put(G_OPTION_2, cursor.getString(cursor.getColumnIndex(G_OPTION_2)));
                    hashMap.put(G_OPTION_3, cursor.getString(cursor.getColumnIndex(G_OPTION_3)));
                    hashMap.put(G_OPTION_4, cursor.getString(cursor.getColumnIndex(G_OPTION_4)));
                    hashMap.put(G_ANSWER, cursor.getString(cursor.getColumnIndex(G_ANSWER)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }


    /**
     * Returns description, options 1 to 4, answer and marks for a game stored through
     * InsertGameSoundParagraph; path is not included.
     */
    public ArrayList<HashMap<String, String>> getGameParagraph(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_CONTENT + "." + CONTENT_ID + "," + TABLE_CONTENT + "." + DESCRIPTION + ","
                + TABLE_GAME + "." + G_OPTION_1 + "," + TABLE_GAME + "." + G_OPTION_2+ "," + TABLE_GAME + "." + G_OPTION_3
                + "," + TABLE_GAME + "." + G_OPTION_4 + "," + TABLE_GAME + "." + G_ANSWER + "," + TABLE_CONTENT + "."
                + MARKS + " FROM " + TABLE_GAME + " LEFT JOIN " + TABLE_CONTENT + " ON " + TABLE_GAME + "."
                + G_CONTENT_ID + "=" + TABLE_CONTENT + "." + CONTENT_ID + " WHERE " + TABLE_CONTENT + "." + CONTENT_ID
                + " = ? ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(DESCRIPTION, cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(G_OPTION_1, cursor.getString(cursor.getColumnIndex(G_OPTION_1)));
                    hashMap.put(G_OPTION_2, cursor.getString(cursor.getColumnIndex(G_OPTION_2)));
                    hashMap.put(G_OPTION_3, cursor.getString(cursor.getColumnIndex(G_OPTION_3)));
                    hashMap.put(G_OPTION_4, cursor.getString(cursor.getColumnIndex(G_OPTION_4)));
                    hashMap.put(G_ANSWER, cursor.getString(cursor.getColumnIndex(G_ANSWER)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }


    /**
     * Returns the two group labels, options 1 to 4, the answer and marks, matching the layout
     * written by InsertGameWords.
     */
    public ArrayList<HashMap<String, String>> getGameWordInGroup(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_CONTENT + "." + CONTENT_ID + "," + TABLE_CONTENT + "." + DESCRIPTION + ","
                + TABLE_GAME + "." + G_GROUP_A + "," + TABLE_GAME + "." + G_GROUP_B+ "," + TABLE_GAME + "." + G_OPTION_1
                + "," + TABLE_GAME + "." + G_OPTION_2 + "," + TABLE_GAME + "." + G_OPTION_3 + ","  + TABLE_GAME + "." + G_OPTION_4+ ","
                 + TABLE_GAME + "." + G_ANSWER + "," + TABLE_CONTENT + "."
                + MARKS + " FROM " + TABLE_GAME + " LEFT JOIN " + TABLE_CONTENT + " ON " + TABLE_GAME + "."
                + G_CONTENT_ID + "=" + TABLE_CONTENT + "." + CONTENT_ID + " WHERE " + TABLE_CONTENT + "." + CONTENT_ID
                + " = ? ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(DESCRIPTION, cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(G_GROUP_A, cursor.getString(cursor.getColumnIndex(G_GROUP_A)));
                    hashMap.put(G_GROUP_B, cursor.getString(cursor.getColumnIndex(G_GROUP_B)));
                    hashMap.put(G_OPTION_1, cursor.getString(cursor.getColumnIndex(G_OPTION_1)));
                    hashMap.put(G_OPTION_2, cursor.getString(cursor.getColumnIndex(G_OPTION_2)));
                    hashMap.put(G_OPTION_3, cursor.getString(cursor.getColumnIndex(G_OPTION_3)));
                    hashMap.put(G_OPTION_4, cursor.getString(cursor.getColumnIndex(G_OPTION_4)));
                    hashMap.put(G_ANSWER, cursor.getString(cursor.getColumnIndex(G_ANSWER)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }
    /**
     * Returns options 1 to 8, the answer and marks for a game written by InsertGameMatch. The
     * content id is the primary key of both joined tables, so the list holds at most one map.
     */
    public ArrayList<HashMap<String, String>> getGameComparison(String content_id) {
        sqLiteDatabase = database.getReadableDatabase();
        ArrayList<HashMap<String, String>> catArrayList = new ArrayList<>();
        String sql = "SELECT " + TABLE_CONTENT + "." + CONTENT_ID + "," + TABLE_CONTENT + "." + DESCRIPTION + ","
                + TABLE_GAME + "." + G_GROUP_A + "," + TABLE_GAME + "." + G_GROUP_B+ "," + TABLE_GAME + "." + G_OPTION_1
                + "," + TABLE_GAME + "." + G_OPTION_2 + "," + TABLE_GAME + "." + G_OPTION_3 + ","  + TABLE_GAME + "." + G_OPTION_4+ ","
                + TABLE_GAME + "." + G_OPTION_5 + "," + TABLE_GAME + "." + G_OPTION_6+ "," + TABLE_GAME + "." + G_OPTION_7
                + "," + TABLE_GAME + "." + G_OPTION_8 + "," + TABLE_GAME + "." + G_ANSWER + "," + TABLE_CONTENT + "."
                + MARKS + " FROM " + TABLE_GAME + " LEFT JOIN " + TABLE_CONTENT + " ON " + TABLE_GAME + "."
                + G_CONTENT_ID + "=" + TABLE_CONTENT + "." + CONTENT_ID + " WHERE " + TABLE_CONTENT + "." + CONTENT_ID
                + " = ? ";

        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{content_id});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(MARKS, cursor.getString(cursor.getColumnIndex(MARKS)));
                    hashMap.put(CONTENT_ID, cursor.getString(cursor.getColumnIndex(CONTENT_ID)));
                    hashMap.put(DESCRIPTION, cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    hashMap.put(G_OPTION_1, cursor.getString(cursor.getColumnIndex(G_OPTION_1)));
                    hashMap.put(G_OPTION_2, cursor.getString(cursor.getColumnIndex(G_OPTION_2)));
                    hashMap.put(G_OPTION_3, cursor.getString(cursor.getColumnIndex(G_OPTION_3)));
                    hashMap.put(G_OPTION_4, cursor.getString(cursor.getColumnIndex(G_OPTION_4)));
                    hashMap.put(G_OPTION_5, cursor.getString(cursor.getColumnIndex(G_OPTION_5)));
                    hashMap.put(G_OPTION_6, cursor.getString(cursor.getColumnIndex(G_OPTION_6)));
                    hashMap.put(G_OPTION_7, cursor.getString(cursor.getColumnIndex(G_OPTION_7)));
                    hashMap.put(G_OPTION_8, cursor.getString(cursor.getColumnIndex(G_OPTION_8)));
                    hashMap.put(G_ANSWER, cursor.getString(cursor.getColumnIndex(G_ANSWER)));

                    catArrayList.add(hashMap);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
                sqLiteDatabase.close();
            }
        }

        return catArrayList;
    }
}
