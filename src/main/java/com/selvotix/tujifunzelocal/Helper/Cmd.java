/*
 * Runs as a started service that polls the server for the latest command for the session's pupil
 * and broadcasts each new one inside the app. onStartCommand drops any queued poll and runs one at
 * once; poll posts the student id on a background AsyncTask and reschedules itself on the
 * main-thread handler, which onDestroy clears. onPostExecute drops a reply equal to lastCmd, and
 * only a reply that parses as JSON and holds all four EXTRAS keys becomes an ACTION_CMD broadcast.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * While it runs, asks the teacher's server for the last command of the pupil of the session, at
 * once and then every POLL_INTERVAL, and hands each command it has not handed before to
 * CmdReceiver.
 */
public class Cmd extends Service {
    public static final String ACTION_CMD = "com.selvotix.tujifunzelocal.CMD";
    static final long POLL_INTERVAL = 10000;//milliseconds
    /**
     * Each key must be present in the command JSON, and its value is copied as a string extra
     * under the same name.
     */
    static final String[] EXTRAS = {"CmdDescriptionId", "CmdTime", "LessonId", "Instruction"};

    Handler handler = new Handler();
    /**
     * Starts empty and blank replies are skipped before the comparison, so the first command that
     * parses is handed on.
     */
    String lastCmd = "";

    Runnable poll = new Runnable() {
        @Override
        public void run() {
            String query = new Uri.Builder()
                    .appendQueryParameter("student_id", new SessionManager(Cmd.this).getStudentRegId())
                    .build().getEncodedQuery();
            new AsyncTaskForCmd().execute(new Sys_const().getDataLastCmd(), query);
            // Rescheduled whatever the request's outcome, so a failed poll is simply tried again
            // after POLL_INTERVAL.
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending poll first keeps a repeated start from running two poll chains.
        handler.removeCallbacks(poll);
        poll.run();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class AsyncTaskForCmd extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return AutoLoader.post(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            // No reply, no command yet, or the command handed last time.
            if (result == null || result.trim().isEmpty() || result.equals(lastCmd)) {
                return;
            }
            try {
                JSONObject cmd = new JSONObject(result);
                Intent intent = new Intent(ACTION_CMD);
                // setPackage limits the broadcast to receivers in this app.
                intent.setPackage(getPackageName());
                for (String extra : EXTRAS) {
                    intent.putExtra(extra, cmd.getString(extra));
                }
                // lastCmd changes only after every extra was read, so a reply missing a key is
                // parsed again whenever a later poll returns it.
                lastCmd = result;
                sendBroadcast(intent);
            } catch (JSONException e) {
                Log.e("Cmd", "unreadable command " + result);
            }
        }
    }
}
