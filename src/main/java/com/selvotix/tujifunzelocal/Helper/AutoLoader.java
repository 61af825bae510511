package com.selvotix.tujifunzelocal.Helper;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the school's data for the pupil of the session and saves it with LoaderManager, off the
 * main thread. LoaderManager broadcasts FIRST_DATA_SAVED once the lessons are saved. The refresh
 * command uses it without a screen; the data fetch screen also hears of a failed fetch.
 */
public class AutoLoader {

    public AutoLoader(Context context) {
        this(context, null);
    }

    /**
     * onFailure runs on the main thread when the server can't be reached or answers with an error.
     */
    public AutoLoader(Context context, Runnable onFailure) {
        SessionManager sessionManager = new SessionManager(context);
        String query = new Uri.Builder()
                .appendQueryParameter("school_id", sessionManager.getStudentSchoolId())
                .appendQueryParameter("student_id", sessionManager.getStudentRegId())
                .appendQueryParameter("class_id", sessionManager.getStudentClassId())
                .appendQueryParameter("stream_id", sessionManager.getStudentStreamId())
                .appendQueryParameter("END", "END")
                .build().getEncodedQuery();
        new AsyncTaskForData(context, onFailure).execute(new Sys_const().getDataUrl(), query);
    }

    /**
     * Posts a form-encoded body and returns the reply with its line breaks dropped, or null when
     * there is no connection or the status is not 200.
     */
    public static String post(String address, String query) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setReadTimeout(10000);//milliseconds
            conn.setConnectTimeout(15000);//milliseconds
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(query.getBytes("UTF-8"));
            os.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                result.append(inputLine);
            }
            reader.close();
            return result.toString();
        } catch (IOException e) {
            Log.e("AutoLoader", address + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static class AsyncTaskForData extends AsyncTask<String, String, Boolean> {
        Context context;
        Runnable onFailure;

        AsyncTaskForData(Context context, Runnable onFailure) {
            this.context = context;
            this.onFailure = onFailure;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String result = post(params[0], params[1]);
            if (result == null) {
                return false;
            }
            new LoaderManager(context, result).execute();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean fetched) {
            if (!fetched && onFailure != null) {
                onFailure.run();
            }
        }
    }
}
