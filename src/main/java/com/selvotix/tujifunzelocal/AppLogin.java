/*
 * Student login screen: it checks the typed username locally, then posts it to the login URL from
 * Sys_const and turns the reply into a stored session. onCreate wires the login button and the
 * staff entrance, and can leave at once for StaffWeb when the session says staff mode is the
 * default. A login click runs prevalidate, then validateFromServer, which first runs Reset and
 * then starts AsyncTaskForLogin. Its onPostExecute either shows an error toast or hands the body
 * to startIntent, which saves the student fields and opens AppFechNewData.
 */
package com.selvotix.tujifunzelocal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.Helper.Dialog_reset;
import com.selvotix.tujifunzelocal.Helper.Reset;
import com.selvotix.tujifunzelocal.Helper.StaffMail;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.MainClass.StaffWeb;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLogin extends AppCompatActivity {

    EditText username;
    TextView staffEntrance;
    Context context;
    SessionManager sessionManager;
    View StudentLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);
        context= this;
        sessionManager=new SessionManager(context);
        username=(EditText)findViewById(R.id.username);
        staffEntrance=(TextView)findViewById(R.id.staffEntrance);
        // Starts hidden; StaffMail receives this view in staffMode.
        staffEntrance.setVisibility(View.GONE);
        StudentLoginView=findViewById(R.id.StudentLoginView);


        View.OnClickListener loginListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(prevalidate())loginSwitch();
            }
        };

        View button=findViewById(R.id.btnLogin);
        button.setOnClickListener(loginListener);
        // Runs after the login listener is set, and may finish this activity right away if staff
        // mode is the default.
        staffMode();
    }

    public void staffMode(){
        View.OnClickListener staffEntranceListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchStaffMode();
            }
        };
        staffEntrance.setOnClickListener(staffEntranceListener);
        StaffMail staffMail=new StaffMail(context,staffEntrance,StudentLoginView);
        staffMail.validate();
        if(sessionManager.getStaffModeDefault())switchStaffMode();
    }

    public void switchStaffMode(){
        Intent intent=new Intent(context,StaffWeb.class);
        // finish() only marks the activity to close, so startActivity still runs and the login
        // screen is dropped from the back stack.
        finish();
        startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }


    /**
     * Returns true only for input of three or more characters that is not exactly "reset". For
     * example, "ab" gives false and "abc" gives true. "reset" opens Dialog_reset with the username
     * field and gives false, so no login is sent.
     */
    public boolean prevalidate(){
        boolean isValid=false;

        if(username.getText().length()>=3){
            isValid=true;
            if(username.getText().toString().equals("reset")){
                isValid=false;
                Dialog_reset dialog_reset=new Dialog_reset(context,username);
                dialog_reset.execute();
            }

        }

        return isValid;
    }

    /**
     * Login goes straight to the server check; the local lookup in offlineLogin is not called from
     * here.
     */
    public void loginSwitch(){
        validateFromServer();
    }

    /**
     * Checks the username against the local database. On success it opens MainActivity and closes
     * this screen; otherwise it falls back to the server check.
     */
    public void offlineLogin(){
        DatabaseHandler databaseHandler =new DatabaseHandler(context);
        boolean login= databaseHandler.offlineLogin(username.getText().toString());
        if(login){
            Intent intent=new Intent(this,MainActivity.class);
            finish();
            startActivity(intent);
        }else {
            validateFromServer();
        }
    }

    public void resetDB(){
        new Reset(context);
    }

    /**
     * Reset runs before the request is started, so it happens even when the server later rejects
     * the username or cannot be reached.
     */
    public void validateFromServer(){
        resetDB();
        AsyncTaskForLogin task = new AsyncTaskForLogin(this);
        String adminUrl = new Sys_const().getLoginUrl();
        // Argument order matters: doInBackground reads params[0] as the URL and params[1] as the
        // username.
        task.execute(adminUrl, username.getText().toString());
    }
    /*
    * This class handles the authencation process for student*/
    private class AsyncTaskForLogin extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        HttpURLConnection conn;
        URL url = null;

        public AsyncTaskForLogin(AppLogin activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Tafadhali subiri...");
            // Not cancelable, so the user cannot dismiss it and send another login while the
            // request runs; onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Login service address
                url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                // Read timeout 10 s, connect timeout 15 s; exceeding either raises an IOException,
                // which ends in "unsuccessful".
                conn.setReadTimeout(10000);//milliseconds
                conn.setConnectTimeout(15000);//milliseconds
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Add parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("username", params[1])
                        .appendQueryParameter("END","END");

                // The body is form-encoded, for example username=abc&END=END.
                String query = builder.build().getEncodedQuery();

                // Open connection for sending data
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
                int responseCode = conn.getResponseCode();
                // Any status other than 200 is reported as "unsuccessful", the same as a network
                // failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String inputLine;
                    // readLine drops line breaks, so a multi-line reply is joined into one string
                    // before JSON parsing.
                    while ((inputLine = reader.readLine()) != null) {
                        result.append(inputLine);
                    }
                    return result.toString();
                } else {
                    return ("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                conn.disconnect();
            }

            // Reached only after an IOException, which is printed and then treated like a failed
            // connection.
            return "unsuccessful";

        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // Reply handling, in order: "exception" or "unsuccessful" in any case shows the
            // connection toast, and exactly "400" shows a plain text toast. Any other non-blank
            // text goes to startIntent, and a blank body shows the incorrect-username toast.
            if (result.equalsIgnoreCase("exception") || result.equalsIgnoreCase("unsuccessful")) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toast_internet_connection,
                        (ViewGroup) findViewById(R.id.custom_toast_layout_id));
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                //set your view
                toast.setView(layout);
                toast.show();
            } else if (result.equals("400")) {
                Toast.makeText(getApplicationContext(), "Mfumo haujaunganishwa na server", Toast.LENGTH_LONG).show();
            } else if (result.trim().length() > 0) {
                startIntent(result);
            } else {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toast_incorrect_username,
                        (ViewGroup) findViewById(R.id.custom_toast_layout_id));
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                //set your view
                toast.setView(layout);
                toast.show();
            }
        }
    }
    // creating a session for student
    public void startIntent(String result) {
        SessionManager sess = new SessionManager(context);
        sess.resetTablet();
        Log.e("Login Response ",result);
        try {
            // A reply that is not an array, an empty array or a missing key throws JSONException.
            // Any fields stored before the failure stay in the session, and the incorrect-username
            // toast is shown.
            JSONArray jArray = new JSONArray(result);
            JSONObject data = jArray.getJSONObject(0);
            sess.setStudentSchoolId(data.getString("school_id"));
            sess.setStudentRegId(data.getString("student_id"));
            sess.setStudentClassId(data.getString("class_id"));
            sess.setStudentStreamId(data.getString("stream_id"));
            sess.setStudentName(data.getString("names"));
            Intent i = new Intent(this, AppFechNewData.class);
            finish();
            startActivity(i);
        } catch (JSONException e) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_incorrect_username,
                    (ViewGroup) findViewById(R.id.custom_toast_layout_id));
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            //set your view
            toast.setView(layout);
            toast.show();
        }
    }
}
