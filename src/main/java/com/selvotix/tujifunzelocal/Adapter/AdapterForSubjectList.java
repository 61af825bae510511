/*
 * Lists subjects in a RecyclerView and opens ActivityLesson for the tapped subject. Rows show
 * list_style.style1(position) plus the subject name and keep the subject id as the TextView tag.
 * The click listener passes that tag as "SubjectId" together with the class id fixed at
 * construction as "ClassId", so every row in one adapter points to the same class.
 */
package com.selvotix.tujifunzelocal.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Helper.List_style;
import com.selvotix.tujifunzelocal.MainClass.ActivityLesson;
import com.selvotix.tujifunzelocal.R;

public class AdapterForSubjectList extends RecyclerView.Adapter<AdapterForSubjectList.VersionViewHolder> {
	Context context;
	LayoutInflater inflater;
	List_style list_style=new List_style();
	/**
	 * Parallel arrays by position; the row count is KEY_Id.length, so KEY_Name must be at least
	 * that long.
	 */
	String[] KEY_Name,KEY_Id;
	/**
	 * Shared by all rows; it is not tied to a position and is only forwarded on click.
	 */
	String ClassId;

	public AdapterForSubjectList(Context context, String[] id, String[] name,String classId ){
		this.context=context;
		this.KEY_Id = id;
		this.KEY_Name = name;
		this.ClassId=classId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(R.layout.inflater_txt_2, parent, false);
		VersionViewHolder viewHolder = new VersionViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(VersionViewHolder holder, int position) {
		// load view here
		holder.DataName.setText(list_style.style1(position)+KEY_Name[position]);
		holder.DataName.setTag(KEY_Id[position]);
	}

	@Override
	public int getItemCount() {
		return KEY_Id.length;
	}

	class VersionViewHolder extends RecyclerView.ViewHolder {

		TextView DataName;

		public VersionViewHolder(View itemView) {
			super(itemView);
			DataName = (TextView) itemView.findViewById(R.id.listName);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// get data from the view here and them call metthod
					Intent intent=new Intent(context,ActivityLesson.class);
					intent.putExtra("ClassId",ClassId);
					intent.putExtra("SubjectId",DataName.getTag().toString());
					// The context must be an Activity, as the following line casts it to start the
					// screen without a transition animation.
					context.startActivity(intent);
					((Activity)context).overridePendingTransition(0,0);
				}
			});
		}

	}


}
