/*
 * Shows the instruction text passed in with a lesson id. Its single button opens
 * ActivityLessonDisplay for that same lesson.
 */
package com.selvotix.tujifunzelocal.MainClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.R;

public class ActivityCmd extends AppCompatActivity {
	TextView txtIns;
	String LessonId;
	String Instruction;
	Button btnAction;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cmd);
		this.context = this;

		Intent intent = getIntent();
		LessonId = intent.getStringExtra("LessonId");
		Instruction = intent.getStringExtra("Instruction");
		txtIns = (TextView)findViewById(R.id.txtIns);
		btnAction = (Button)findViewById(R.id.btnAction);
		txtIns.setText(Instruction);

		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ActivityLessonDisplay.class );
				intent.putExtra("LessonId",LessonId);
				// finish comes before the new activity starts, which takes this screen off the
				// back stack, so Back from the lesson does not come back here.
				finish();
				context.startActivity(intent);
			}
		});


	}
}
