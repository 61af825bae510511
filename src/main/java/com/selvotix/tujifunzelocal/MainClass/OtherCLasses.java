/*
 * Lists every class returned by DatabaseHandler.getCLasses under a fixed heading, and takes no
 * input from the launching intent. loadList builds id and name arrays that line up by index and
 * hands them to AdapterForCLassList. An empty result shows the empty_view text. The floating
 * button only closes the screen.
 */
package com.selvotix.tujifunzelocal.MainClass;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Adapter.AdapterForCLassList;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.R;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherCLasses extends AppCompatActivity{

    AdapterForCLassList adapter;
    Context context;
    SessionManager sessionManager;
    DatabaseHandler databaseHandler;
    TextView heading,no_data;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_classes);
        context = this;
        databaseHandler = new DatabaseHandler(context);
        this.sessionManager = new SessionManager(this.context);
        heading = (TextView) findViewById(R.id.heading);
        no_data = (TextView) findViewById(R.id.empty_view);
        // The heading is fixed text because this screen does not depend on any selected class or
        // subject.
        heading.setText("Chagua darasa");
        // The back button here uses the fab id, unlike the other list screens, which use back.
        FloatingActionButton back = (FloatingActionButton) findViewById(R.id.fab);
        back.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadList();
    }

    public void loadList(){

        // load recycler views
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.lessonListRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // A new DatabaseHandler is opened for the query rather than reusing the databaseHandler
        // field.
        DatabaseHandler db = new DatabaseHandler(this.context);
        ArrayList<HashMap<String, String>> AppData =db.getCLasses();
        int dataLen = AppData.size();
        if(dataLen > 0){
            String[] IDs = new String[dataLen];
            String[] DATAs = new String[dataLen];

            for (int i = 0; i < dataLen; i++) {
                HashMap<String, String> map = AppData.get(i);
                // The keys CLassId and CLassName must match the spelling getCLasses puts in each
                // map, or the arrays fill with nulls.
                IDs[i] = map.get("CLassId");
                DATAs[i] = map.get("CLassName");
            }

            this.adapter = new AdapterForCLassList(this.context, IDs, DATAs);
            recyclerView.setAdapter(adapter);
        }else{
            // Only the message is shown. Unlike ActivityLesson, the empty RecyclerView is not
            // hidden.
            no_data.setVisibility(View.VISIBLE);
        }

    }
}
