/*
 * Lists classes in a RecyclerView, one text row each, and opens Activitysubject for the tapped
 * class. The caller passes parallel id and name arrays. onBindViewHolder shows the name and stores
 * the id as the row TextView's tag, and the click listener created with each holder reads that tag
 * back as the "ClassId" extra.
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

import com.selvotix.tujifunzelocal.MainClass.Activitysubject;
import com.selvotix.tujifunzelocal.R;

public class AdapterForCLassList extends RecyclerView.Adapter<AdapterForCLassList.VersionViewHolder> {
	Context context;
	LayoutInflater inflater;
	/**
	 * Parallel arrays indexed by adapter position; the row count comes from KEY_Id, so KEY_Name
	 * must be at least as long.
	 */
	String[] KEY_Name,KEY_Id;
		public AdapterForCLassList(Context context, String[] id, String[] name) {
			this.context=context;
			this.KEY_Id=id;
			this.KEY_Name =name;
			inflater = LayoutInflater.from(context);
		}
	@Override
	public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(R.layout.inflater_txt_5, parent, false);
		VersionViewHolder viewHolder = new VersionViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(VersionViewHolder holder, int position) {
		// load view here
		holder.DataName.setText(KEY_Name[position]);
		// Keeping the id on the view lets a recycled holder's listener send the id of the row it
		// currently shows.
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
					Intent intent=new Intent(context,Activitysubject.class);
					intent.putExtra("ClassId",DataName.getTag().toString());
					// The context given to the constructor must be an Activity, since the next
					// step casts it to start the screen without a transition animation.
					context.startActivity(intent);
					((Activity)context).overridePendingTransition(0,0);
				}
			});
		}

	}


}
