/*
 * Loads a JSON snapshot into the local database. execute reads the "selvotix_data" array and takes
 * its inner arrays by position, passing each to an insert method in a fixed order: students,
 * classes, subjects, lessons, lesson contents, content questions, then the games. Each insert
 * method reads named fields from every record and packs them into a String array in the column
 * order DatabaseHandler expects. It then inserts the records one by one. Once lessons are stored,
 * a broadcast announces it, before contents and games are loaded.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoaderManager {
    Context context;
    public String jsondata;
    DatabaseHandler databaseHandler;
    /**
     * execute reuses these two fields for each section in turn. The insert methods receive their
     * array as a parameter that shadows jsonArray.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    public LoaderManager(Context context, String datavalues) {
        this.context = context;
        jsondata = datavalues;
        // A single handler is shared by every section. Each insert method may call close on it,
        // and the next section keeps using the same object.
        databaseHandler = new DatabaseHandler(context);
    }

    /**
     * The position of each inner array fixes its meaning, so the payload must list the sections in
     * this order. getJSONArray throws instead of returning null. A missing or non-array section
     * therefore jumps to the catch: every later section is skipped, and the earlier ones stay
     * inserted.
     */
    public void execute() {
        try {
            // Malformed JSON text throws here, before anything is inserted.
            jsonObject = new JSONObject(jsondata);
            // The count is only logged. The code reads positions 0 to 10 regardless, so a payload
            // with fewer than 11 sections stops at the first one that is missing.
            Log.e("Data from count", "" + jsonObject.getJSONArray("selvotix_data").length());
            //Details for student_registration
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(0);
            if (jsonArray != null) {
                insertStudentReg(jsonArray);
            }

            //Details for class
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(1);
            if (jsonArray != null) {
                InsertClass(jsonArray);
            }
            //Details for subject
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(2);
            if (jsonArray != null) {
                InsertSubject(jsonArray);
            }
            //Details for lesson
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(3);
            if (jsonArray != null) {
                InsertLesson(jsonArray);
            }
            //Details for lesson_contents
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(4);
            if (jsonArray != null) {
                InsertLesson_contents(jsonArray);
            }
            //Details for content questions
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(5);
            if (jsonArray != null) {
                InsertContentQn(jsonArray);
            }
            ///******************* Start Games section
            //Details for game_words
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(6);
            if (jsonArray != null) {
                InsertGameWords(jsonArray);
            }
            //Details for game_Sound_paragraph
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(7);
            if (jsonArray != null) {
                InsertSoundParagraphGame(jsonArray);
            }
            //Details for game_Sound_paragraph
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(8);
            if (jsonArray != null) {
                InsertSoundParagraphGame(jsonArray);
            }
            //Details for game_match
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(9);
            if (jsonArray != null) {
                InsertMatchGame(jsonArray);
            }
            //Details for game_count
            jsonArray = jsonObject.getJSONArray("selvotix_data").getJSONArray(10);
            if (jsonArray != null) {
                InsertCountGame(jsonArray);
            }

        } catch (Exception e) {
            // On failure the full raw payload is logged, followed by the exception.
            Log.e("Logger Loader", jsondata);
            Log.e(getClass().getSimpleName(), "LoaderManager error: " + e);
        }

    }

    //insert the details into the database
    public void insertStudentReg(JSONArray jsonArray) {

        // Inserts one student row per record. The per-field arrays are sized to the record count
        // and filled at index i, and data is rebuilt for each record. getString returns numbers as
        // text, so 12 becomes "12", and it returns a JSON null as "null". A missing key throws.
        int dataSize = jsonArray.length();
        String[] data = new String[14];
        String[] student_id = new String[dataSize];
        String[] school_id = new String[dataSize];
        String[] class_id = new String[dataSize];
        String[] stream_id = new String[dataSize];
        String[] first_name = new String[dataSize];
        String[] middle_name = new String[dataSize];
        String[] last_name = new String[dataSize];
        String[] username = new String[dataSize];
        String[] password = new String[dataSize];
        String[] phone = new String[dataSize];
        String[] address = new String[dataSize];
        String[] dob = new String[dataSize];
        String[] photo = new String[dataSize];
        String[] created_at = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //student_registration Details
                student_id[i] = object.getString("student_id");
                school_id[i] = object.getString("school_id");
                class_id[i] = object.getString("class_id");
                stream_id[i] = object.getString("stream_id");
                first_name[i] = object.getString("first_name");
                middle_name[i] = object.getString("middle_name");
                last_name[i] = object.getString("last_name");
                //in username we save the sync code
                username[i] = object.getString("username");
                //syn code go to username
                password[i] = object.getString("username");
                phone[i] = object.getString("phone");
                address[i] = object.getString("address");
                dob[i] = object.getString("dob");
                photo[i] = object.getString("photo");
                created_at[i] = object.getString("created_at");

                // The 14 values must stay in this order to match the columns that
                // DatabaseHandler.InsertStudentReg writes.
                data = new String[]{student_id[i], school_id[i], class_id[i],stream_id[i], first_name[i], middle_name[i],last_name[i],
                        username[i], password[i], phone[i], address[i], dob[i], photo[i], created_at[i]};

                databaseHandler.InsertStudentReg(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error student reg inserting " + e);
                // break ends the loop at the first bad record: earlier students stay inserted and
                // later ones are skipped. Unlike the other insert methods, this one never calls
                // databaseHandler.close().
                break;
            }
        }
    }

    //insert the details into the database
    public void InsertClass(JSONArray jsonArray) {

        // Inserts classes as id and name pairs and logs each one. A bad record returns at once,
        // which skips the later records and the close call. On success the handler is closed after
        // the last row.
        int dataSize = jsonArray.length();
        String[] data = new String[2];
        String[] class_id = new String[dataSize];
        String[] class_name = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //class Details
                class_id[i] = object.getString("class_id");
                class_name[i] = object.getString("class_name");

                // Each insert is a separate call, and this method opens no transaction of its own.
                // Rows written before a failure therefore remain.
                data = new String[]{class_id[i], class_name[i]};
                Log.i("Class Details::", data[0]+" "+data[1]);
                databaseHandler.InsertClass(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting class" + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertSubject(JSONArray jsonArray) {

        // Same pattern as InsertClass, with subject id and subject name as the two values.
        int dataSize = jsonArray.length();
        String[] data;
        String[] subject_id = new String[dataSize];
        String[] subject_name = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //subject Details
                subject_id[i] = object.getString("subject_id");
                subject_name[i] = object.getString("subject_name");

                data = new String[]{subject_id[i], subject_name[i]};

                Log.i("Subject Details::", data[0]+" "+data[1]);

                databaseHandler.InsertSubject(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting subject" + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertLesson(JSONArray jsonArray) {

        // Each lesson is stored as seven values in this order: id, name, type, school, class,
        // subject and discussion flag. A bad record returns before the close call and before the
        // completion broadcast. Listeners are therefore told only when every lesson record was
        // inserted.
        int dataSize = jsonArray.length();
        String[] data;

        String[] lesson_id = new String[dataSize];
        String[] lesson_name = new String[dataSize];
        String[] lesson_type = new String[dataSize];
        String[] school_id = new String[dataSize];
        String[] class_id = new String[dataSize];
        String[] subject_id = new String[dataSize];
        String[] allow_discussion = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //lesson Details
                lesson_id[i] = object.getString("lesson_id");
                lesson_name[i] = object.getString("lesson_name");
                lesson_type[i] = object.getString("lesson_type");
                school_id[i] = object.getString("school_id");
                class_id[i] = object.getString("class_id");
                subject_id[i] = object.getString("subject_id");
                allow_discussion[i] = object.getString("allow_discussion");

                data = new String[]{lesson_id[i], lesson_name[i], lesson_type[i], school_id[i], class_id[i], subject_id[i], allow_discussion[i]};

                databaseHandler.InsertLesson(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting Lessons" + e);
                return;
            }
        }
        databaseHandler.close();
        // Sent after the lesson list is stored but before execute loads contents and games. A
        // listener can act on the lessons while the rest is still loading.
        LessonListSaveDataComplete();
    }

    public void LessonListSaveDataComplete(){
        // Sends a global broadcast whose action string comes from Sys_const. The extra is a fixed
        // key and value.
        Intent stopIntent = new Intent();
        stopIntent.setAction(new Sys_const().getBrodcastStringForFirstDataSaved());

        stopIntent.putExtra("ExtraId", "ExtraValue");
        context.sendBroadcast(stopIntent);
    }

    //insert the details into the database
    public void InsertLesson_contents(JSONArray jsonArray) {

        // Stores one row per content item, in this order: content id, lesson id, content type,
        // game type, description, name, order and marks. content_order and marks arrive as text,
        // like every other field.
        int dataSize = jsonArray.length();

        String[] data;
        String[] content_id = new String[dataSize];
        String[] lesson_id = new String[dataSize];
        String[] content_type = new String[dataSize];
        String[] game_type = new String[dataSize];
        String[] description = new String[dataSize];
        String[] content_name = new String[dataSize];
        String[] content_order = new String[dataSize];
        String[] marks = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //lesson_contents Details
                content_id[i] = object.getString("content_id");
                lesson_id[i] = object.getString("lesson_id");
                content_type[i] = object.getString("content_type");
                game_type[i] = object.getString("game_type");
                description[i] = object.getString("description");
                content_name[i] = object.getString("content_name");
                content_order[i] = object.getString("content_order");
                marks[i] = object.getString("marks");

                data = new String[]{content_id[i], lesson_id[i], content_type[i], game_type[i], description[i],content_name[i], content_order[i], marks[i]};
                databaseHandler.InsertContent(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting Lesson content sequence" + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertMatchGame(JSONArray jsonArray) {

        // Each match game is stored as eleven values: content id, game type, eight options, then
        // the answer. The answer is read before the options but placed last. It is the array
        // order, not the read order, that must match the table.
        int dataSize = jsonArray.length();

        String[] data;
        String[] content_id = new String[dataSize];
        String[] game_type = new String[dataSize];
        String[] option_1 = new String[dataSize];
        String[] option_2 = new String[dataSize];
        String[] option_3 = new String[dataSize];
        String[] option_4 = new String[dataSize];
        String[] option_5 = new String[dataSize];
        String[] option_6 = new String[dataSize];
        String[] option_7 = new String[dataSize];
        String[] option_8 = new String[dataSize];
        String[] answer = new String[dataSize];


        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //game_match Details
                content_id[i] = object.getString("content_id");
                game_type[i] = object.getString("game_type");
                answer[i] = object.getString("answer");
                option_1[i] = object.getString("option_1");
                option_2[i] = object.getString("option_2");
                option_3[i] = object.getString("option_3");
                option_4[i] = object.getString("option_4");
                option_5[i] = object.getString("option_5");
                option_6[i] = object.getString("option_6");
                option_7[i] = object.getString("option_7");
                option_8[i] = object.getString("option_8");


                data = new String[]{content_id[i], game_type[i],option_1[i],
                        option_2[i],option_3[i],option_4[i],option_5[i],option_6[i],option_7[i],option_8[i],
                        answer[i]
                };
                databaseHandler.InsertGameMatch(data);

            } catch (JSONException | NullPointerException e) {
                // InsertSoundParagraphGame, InsertGameWords, InsertContentQn and InsertCountGame
                // log this same message text, so only the exception text tells which section
                // failed.
                Log.e(getClass().getSimpleName(), " Json error in inserting question fill " + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertSoundParagraphGame(JSONArray jsonArray) {

        // Each record is stored as seven values: content id, game type, options 1 to 4, and the
        // answer last. execute calls this for both position 7 and position 8, so it runs twice per
        // load.
        int dataSize = jsonArray.length();

        String[] data;

        String[] content_id = new String[dataSize];
        String[] game_type = new String[dataSize];
        String[] option_1 = new String[dataSize];
        String[] option_2 = new String[dataSize];
        String[] option_3 = new String[dataSize];
        String[] option_4 = new String[dataSize];

        String[] answer = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //game_Sound_paragraph Details
                content_id[i] = object.getString("content_id");
                game_type[i] = object.getString("game_type");
                answer[i] = object.getString("answer");
                option_1[i] = object.getString("option_1");
                option_2[i] = object.getString("option_2");
                option_3[i] = object.getString("option_3");
                option_4[i] = object.getString("option_4");

                data = new String[]{content_id[i], game_type[i],
                        option_1[i], option_2[i], option_3[i], option_4[i],
                        answer[i]
                };
                databaseHandler.InsertGameSoundParagraph(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting question fill " + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertGameWords(JSONArray jsonArray) {

        // Each record is stored as nine values: content id, game type, group_A, group_B, four
        // options, and the answer last.
        int dataSize = jsonArray.length();

        String[] data;

        String[] content_id = new String[dataSize];
        String[] game_type = new String[dataSize];
        String[] group_A = new String[dataSize];
        String[] group_B = new String[dataSize];
        String[] option_1 = new String[dataSize];
        String[] option_2 = new String[dataSize];
        String[] option_3 = new String[dataSize];
        String[] option_4 = new String[dataSize];

        String[] answer = new String[dataSize];


        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //game_words Details
                content_id[i] = object.getString("content_id");
                game_type[i] = object.getString("game_type");
                answer[i] = object.getString("answer");
                group_A[i] = object.getString("group_A");
                group_B[i] = object.getString("group_B");
                option_1[i] = object.getString("option_1");
                option_2[i] = object.getString("option_2");
                option_3[i] = object.getString("option_3");
                option_4[i] = object.getString("option_4");

                data = new String[]{content_id[i], game_type[i],
                        group_A[i], group_B[i],
                        option_1[i], option_2[i], option_3[i], option_4[i],
                        answer[i]
                };
                databaseHandler.InsertGameWords(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting question fill " + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertContentQn(JSONArray jsonArray) {

        // The keys here use spelled-out names, option_one to option_four. The answer goes third,
        // right after is_option, not last as in the game tables.
        int dataSize = jsonArray.length();

        String[] data;

        String[] content_id = new String[dataSize];
        String[] is_option = new String[dataSize];
        String[] answer = new String[dataSize];
        String[] option_one = new String[dataSize];
        String[] option_two = new String[dataSize];
        String[] option_three = new String[dataSize];
        String[] option_four = new String[dataSize];


        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //content question Details
                content_id[i] = object.getString("content_id");
                is_option[i] = object.getString("is_option");
                answer[i] = object.getString("answer");
                option_one[i] = object.getString("option_one");
                option_two[i] = object.getString("option_two");
                option_three[i] = object.getString("option_three");
                option_four[i] = object.getString("option_four");

                data = new String[]{content_id[i], is_option[i],
                        answer[i], option_one[i], option_two[i],
                        option_three[i],option_four[i]
                };
                databaseHandler.InsertContentQn(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting question fill " + e);
                return;
            }
        }
        databaseHandler.close();
    }

    //insert the details into the database
    public void InsertCountGame(JSONArray jsonArray) {

        // Each counting game is stored as four values: content id, game type, photo, then answer.
        int dataSize = jsonArray.length();

        String[] data;

        String[] content_id = new String[dataSize];
        String[] game_type = new String[dataSize];
        String[] photo = new String[dataSize];
        String[] answer = new String[dataSize];

        for (int i = 0; i < dataSize; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);

                //game_count Details
                content_id[i] = object.getString("content_id");
                game_type[i] = object.getString("game_type");
                answer[i] = object.getString("answer");
                photo[i] = object.getString("photo");

                data = new String[]{content_id[i], game_type[i],
                        photo[i],answer[i]
                };
                databaseHandler.InsertGameCount(data);

            } catch (JSONException | NullPointerException e) {
                Log.e(getClass().getSimpleName(), " Json error in inserting question fill " + e);
                return;
            }
        }
        databaseHandler.close();
    }
}
