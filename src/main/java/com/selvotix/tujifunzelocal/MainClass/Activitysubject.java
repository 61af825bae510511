/*
 * Lists the subjects of the class whose id comes from the launching intent. The heading shows that
 * class's name from DatabaseHandler. loadList pairs each subject's id and name by index and passes
 * them to AdapterForSubjectList along with the ClassId. Back closes the screen.
 */
package com.selvotix.tujifunzelocal.MainClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Adapter.AdapterForSubjectList;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.R;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class Activitysubject extends AppCompatActivity{
	FloatingActionButton back;
	AdapterForSubjectList adapter;
	Context context;
	SessionManager sessionManager;
	DatabaseHandler databaseHandler;
	TextView heading;
	String ClassId;
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState);
		setContentView( R.layout.activity_subject);
		this.context = this;
		databaseHandler = new DatabaseHandler(context);
		this.sessionManager = new SessionManager(this.context);
		heading = (TextView) findViewById(R.id.heading);
		this.back = (FloatingActionButton) findViewById(R.id.back);
		this.back.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//retrieve intent data
		Intent intent = getIntent();
		ClassId = intent.getStringExtra("ClassId");
		// The class name comes from getStudentCLass with the intent's ClassId, so the heading does
		// not depend on loadList finding subjects.
		this.heading.setText("Chagua somo katika "+databaseHandler.getStudentCLass(ClassId));
		loadList();

	}

	public void loadList(){

		// load recycler views
		RecyclerView recyclerView = (RecyclerView)findViewById(R.id.lessonListRecyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);

		// A new DatabaseHandler is opened for the query instead of reusing the field set in
		// onCreate.
		DatabaseHandler db = new DatabaseHandler(this.context);
		ArrayList<HashMap<String, String>> AppData =db.getSubject(ClassId);
		int dataLen = AppData.size();
			// With no subjects, nothing is attached and no empty message is shown: the list is
			// simply blank.
			if(dataLen > 0){
			String[] IDs = new String[dataLen];
			String[] DATAs = new String[dataLen];

		        // IDs[i] and DATAs[i] come from the same row, keyed SubjectId and SubjectName, and
		        // the adapter relies on that pairing.
		        for (int i = 0; i < dataLen; i++) {
                    HashMap<String, String> map = AppData.get(i);
                    IDs[i] = map.get("SubjectId");
                    DATAs[i] = map.get("SubjectName");
                }

				// ClassId is passed with every list, so the adapter knows which class all of these
				// subjects belong to.
				this.adapter = new AdapterForSubjectList(this.context, IDs, DATAs,ClassId);
				recyclerView.setAdapter(adapter);
			}
	}

}
