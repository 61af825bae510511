/*
 * Home screen for a logged-in student. It reads the class id from the session, shows a greeting
 * with the class name from the local database, and lists that class's subjects through
 * AdapterForSubjectListHome. Two floating buttons open OtherCLasses or log out, and onCreate also
 * starts the Cmd service.
 */
package com.selvotix.tujifunzelocal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Adapter.AdapterForSubjectListHome;
import com.selvotix.tujifunzelocal.Helper.Cmd;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.MainClass.OtherCLasses;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
	FloatingActionButton fab,logout;
	Context context;
	DatabaseHandler databaseHandler;
	String studentCLassid;
	TextView heading,no_data;
	SessionManager sessionManager;
	AdapterForSubjectListHome adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context=this;
		databaseHandler=new DatabaseHandler(context);
		sessionManager=new SessionManager(context);
		heading=(TextView)findViewById(R.id.heading);
		no_data=(TextView)findViewById(R.id.empty_view);
		// Must be non-null: it is compared with equals and used for the database lookups below.
		studentCLassid=sessionManager.getStudentClassId();
		String studentClass=databaseHandler.getStudentCLass(studentCLassid);
		heading.setText("Karibu selvotix "+studentClass+" chagua somo");

		fab = (FloatingActionButton)findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(context,OtherCLasses.class);
				context.startActivity(intent);
			}
		});

		logout=(FloatingActionButton)findViewById(R.id.logout);
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(context,AppLogin.class);
				finish();
				// The cache directory is deleted, including the directory itself, before the login
				// screen opens; any exception is only printed.
				try {
					clearCache(context.getCacheDir());
				} catch (Exception e) {
					e.printStackTrace();
				}
				context.startActivity(intent);
			}
		});

		// Class id "1" hides the button for other classes.
		if(studentCLassid.equals("1")){
			fab.setVisibility(View.GONE);
		}

		this.loadList();
		startService();
	}

	public void loadList(){
		RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.lessonListRecyclerView);
		LinearLayoutManager lm = new LinearLayoutManager(this.context);
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(lm);
		recyclerView.setHasFixedSize(true);

		DatabaseHandler databaseHandler=new DatabaseHandler(context);
		// Each map must hold "SubjectId" and "SubjectName"; they are copied into parallel arrays
		// in list order.
		ArrayList<HashMap<String, String>> subjectList=databaseHandler.getSubject(studentCLassid);
		int size=subjectList.size();
		if(size>0){
			String[] subjectIds=new String[size];
			String[] subjectNames=new String[size];

			for(int i=0;i<size;i++){
				HashMap<String, String> hashMap=subjectList.get(i);
				subjectIds[i]=hashMap.get("SubjectId");
				subjectNames[i]=hashMap.get("SubjectName");
			}
			adapter = new AdapterForSubjectListHome(context,subjectIds,subjectNames,studentCLassid);
			recyclerView.setAdapter(adapter);
		}
		else{
			// With no subjects no adapter is set, and only the empty-state text is shown.
			no_data.setVisibility(View.VISIBLE);
		}

	}

	public void startService(){
		Intent intent=new Intent(context, Cmd.class);
		// Runs on each creation of this activity.
		startService(intent);
	}


	/**
	 * Deletes depth-first, visiting children in the order dir.list returns them. For example, for
	 * a dir holding file a and folder b with file c, it deletes a, c, b, then dir itself. It
	 * returns false at the first failed delete, leaving the rest in place, and also for null or a
	 * path that is neither file nor directory.
	 */
	public static boolean clearCache(File dir) {
		if (dir!= null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = clearCache(new File(dir, children[i]));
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

}
