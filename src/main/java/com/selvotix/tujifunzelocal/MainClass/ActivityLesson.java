/*
 * Lists the lessons of one subject in one class, both taken from the launching intent.
 * DatabaseHandler supplies the subject name for the heading and the lesson rows for the list.
 * loadList turns each row into an id and name pair and gives them to AdapterForClassLessonList. An
 * empty result shows the empty view in place of the list.
 */
package com.selvotix.tujifunzelocal.MainClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Adapter.AdapterForClassLessonList;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.R;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityLesson extends AppCompatActivity{
	FloatingActionButton back;
	AdapterForClassLessonList adapter;
	String ClassId;
	String SubjectId;
	Context context;
	TextView heading;
	TextView no_data_available;
	SessionManager sessionManager;
	DatabaseHandler databaseHandler;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState);
		setContentView( R.layout.activity_lesson_list );
		this.context = this;
		databaseHandler = new DatabaseHandler(context);
		this.sessionManager = new SessionManager(this.context);
		this.heading = (TextView) findViewById(R.id.heading);
		this.no_data_available = (TextView) findViewById(R.id.empty_view);
		this.back = (FloatingActionButton) findViewById(R.id.back);
		this.back.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// extract data from intent sent
		Intent intent = getIntent();
		ClassId = intent.getStringExtra("ClassId");
		SubjectId = intent.getStringExtra("SubjectId");

		// The heading is a fixed prefix followed by the subject name looked up by SubjectId, so
		// loadList is not needed for it.
		this.heading.setText("Chagua mada katika "+databaseHandler.getSubjectName(SubjectId));
		loadList();

	}

	public void loadList(){
		try {

		// load Recycler Views
		RecyclerView recyclerView = (RecyclerView)findViewById(R.id.lessonListRecyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);

		// A second DatabaseHandler is opened here rather than reusing the databaseHandler field.
		DatabaseHandler db = new DatabaseHandler(this.context);
		ArrayList<HashMap<String, String>> AppData =db.getLessonByClassIdandSubject(ClassId, SubjectId);
			int dataLen = AppData.size();
			if(dataLen > 0){
			// IDs and DATAs are parallel arrays: index i of each describes the same lesson row,
			// and the adapter depends on that pairing.
			String[] IDs = new String[dataLen];
			String[] DATAs = new String[dataLen];

		        for (int i = 0; i < dataLen; i++) {
                    HashMap<String, String> map = AppData.get(i);
                    IDs[i] = map.get("LessonId");
                    DATAs[i] = map.get("LessonName");
                }

				this.adapter = new AdapterForClassLessonList(this.context, IDs, DATAs);
				recyclerView.setAdapter(adapter);
			}else{


				// The list is hidden, not just left empty, so only the empty_view text is visible.
				recyclerView.setVisibility( View.GONE );
				no_data_available.setVisibility( View.VISIBLE );
			}
		}catch (Exception ex){
			// Any exception while building the list is logged under this tag and the screen stays
			// up without a list.
			Log.e("ActivityLessonLoadlist",ex.getMessage());
		}
	}
}
