/*
 * RecyclerView view holder for ordinary reminder list rows. It keeps the row view it was built
 * with and hands it back through getConvertView. The Context passed to the constructor and to the
 * factory is neither stored nor used.
 */
package com.nd.android.reminderui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 提醒模块通用ViewHolder
 */
public class ReminderCommonViewHolder extends RecyclerView.ViewHolder{

	private View mConvertView;
	
	public ReminderCommonViewHolder(Context context, View itemView) {
		super(itemView);
		this.mConvertView = itemView;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Static factory that only calls the constructor, so the two ways of building a holder behave
	 * the same.
	 */
	public static ReminderCommonViewHolder createViewHolder(Context context,
            View itemView) {
		return new ReminderCommonViewHolder(context, itemView);
    }
	
	public View getConvertView(){
		return mConvertView;
	}

}
