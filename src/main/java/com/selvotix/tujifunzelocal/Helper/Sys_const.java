/*
 * Builds every server address the app uses from one base string, system, and adds the local
 * storage folder name and two broadcast action strings. Endpoints are static constants computed
 * once when the class loads, so they cannot change at run time. The instance getters only return
 * those constants, so callers create a Sys_const and read through it. resetContents and
 * getContentPath both point at the same folder on external storage, under DATA_SELVOTIX_FOLDER.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.os.Environment;

import java.io.File;

public class Sys_const {
    /**
     * The server's base address: the system property school.server, else the school's server.
     */
    public static final String system = System.getProperty("school.server", "http://192.168.0.3/selvotix");
    /**
     * mobile is the same string as system and adds no path of its own.
     */
    public static final String mobile = system;

    public static final String DATA_URL = system + "/selvotix_api/public/appdata";
    public static final String LOGIN_URL = system + "/selvotix_api/public/auth";
    /**
     * HTML5 content sits directly under the base, so a file name is appended to this string with
     * no extra slash.
     */
    public static final String DATA_HTML5_LOC = system + "/";// location of where html files are stored

    /**
     * All media locations share this base. Changing `system` moves every endpoint, DATA_URL,
     * LOGIN_URL and DATA_HTML5_LOC included.
     */
    public static final String WEB_CONTENT_LOCATION = system + "/assets/content_files/";

    /**
     * The PDF, audio, video and image locations are all the same string. A media path is therefore
     * resolved against one folder whatever its type.
     */
    public static final String DATA_PDF_LOC = WEB_CONTENT_LOCATION;// location of where pdf files are stored
    public static final String DATA_AUDIO_LOC = WEB_CONTENT_LOCATION;
    public static final String DATA_VIDEO_LOC = WEB_CONTENT_LOCATION;
    public static final String DATA_IMAGE_LOC = WEB_CONTENT_LOCATION;


    /**
     * DIR starts and ends with a slash while system ends without one, so system + DIR + "results"
     * gives base/selvotix_api/public/results.
     */
    public static final String DIR = "/selvotix_api/public/";
    public static final String CHECK_EXAM = system + DIR + "check_exam";

    public static final String DATA_SUBMIT_REPORT = system + DIR + "results";
    /**
     * These two endpoints live under /studentapp on the same base, not under DIR.
     */
    public static final String DATA_VALIDATE_STAFF_MAIL = system + "/studentapp/staffmailvalidation.php";
    public static final String DATA_LAST_CMD = system + "/studentapp/cmd.php";


    public static final String DATA_SELVOTIX_FOLDER = "SelvotixV2";
    public static final String DATA_SELVOTIX_WEB = system + "/";

    public String getLoginUrl() {
        return LOGIN_URL;
    }

    public String getDataUrl() {
        return DATA_URL;
    }

    public String getHtml5Loc() {
        return DATA_HTML5_LOC;
    }

    public String getPdfLocation() {
        return DATA_PDF_LOC;
    }

    public String getAudioLocation() {
        return DATA_AUDIO_LOC;
    }

    public String getVideoLocation() {
        return DATA_VIDEO_LOC;
    }

    public String getImageLocation() {
        return DATA_IMAGE_LOC;
    }

    public String getDataSelvotixFolder() {
        return DATA_SELVOTIX_FOLDER;
    }

    public String getDataSelvotixWeb() {
        return DATA_SELVOTIX_WEB;
    }

    public String getWebContentLocation() {
        return WEB_CONTENT_LOCATION;
    }

    public String getDatavalidateStaffMail() {
        return DATA_VALIDATE_STAFF_MAIL;
    }

    public String getDataLastCmd() {
        return DATA_LAST_CMD;
    }

    public String checkExam() {
        return CHECK_EXAM;
    }

    public String getDataSubmitReport() {
        return DATA_SUBMIT_REPORT;
    }

    /**
     * The trailing separator lets a caller append a file name directly, giving
     * external-storage/SelvotixV2/name.
     */
    public String getContentPath() {
        return Environment.getExternalStorageDirectory() + File.separator + getDataSelvotixFolder() + File.separator;
    }

    public String getBrodcastStringForFirstDataSaved() {
        // The action is the string form of this class's Package plus a fixed suffix. A receiver
        // must build the same string the same way to match it.
        String brodcastString = getClass().getPackage().toString() +
                ".FIRST_DATA_SAVED";
        return brodcastString;
    }

    public String getBrodcastMark(){
        // A fixed action string, independent of this package. ActivityLessonDisplay sends it at
        // the end of a lesson.
        return "com.todaysky.tujifunzekidsapp.DisplayMark";
    }

    public void resetContents() {
        File dir;
        try {
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + getDataSelvotixFolder());
            // If the folder is missing or is a file, isDirectory is false and nothing is deleted.
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    // Only direct entries are deleted. File.delete returns false for a non-empty
                    // subfolder, so nested content survives and the result is not checked.
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e1) {
            // Any exception is printed and swallowed, so callers never see a failure.
            e1.printStackTrace();
        }
    }
}
