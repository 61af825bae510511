package com.selvotix.tujifunzelocal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selvotix.tujifunzelocal.Helper.AutoLoader;
import com.selvotix.tujifunzelocal.Helper.Sys_const;

/**
 * Fetches the school's data for the pupil of the session into the database, then opens the home
 * screen. A failed fetch shows the connection toast and returns to the login screen.
 */
public class AppFechNewData extends AppCompatActivity {
    Context context;

    // LoaderManager sends this once the lessons are saved.
    BroadcastReceiver dataSaved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            Intent i = new Intent(context, MainActivity.class);
            finish();
            startActivity(i);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_fech_new_data);
        context = this;
        registerReceiver(dataSaved, new IntentFilter(new Sys_const().getBrodcastStringForFirstDataSaved()));
        new AutoLoader(context, new Runnable() {
            @Override
            public void run() {
                View layout = getLayoutInflater().inflate(R.layout.toast_internet_connection,
                        (ViewGroup) findViewById(R.id.custom_toast_layout_id));
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                Intent intent = new Intent(context, AppLogin.class);
                finish();
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(dataSaved);
        super.onDestroy();
    }
}
