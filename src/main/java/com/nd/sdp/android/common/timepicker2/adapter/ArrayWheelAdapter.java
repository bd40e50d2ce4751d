/*
 * Renders each wheel item as text in a WheelItemView, building the view on first use and reusing a
 * passed-in view later, with the padding flag fixed when the view is created.
 */
package com.nd.sdp.android.common.timepicker2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.timepicker2.view.wheel.WheelItemView;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
	private Context mContext;
	/**
	 * Stays true unless the two-argument constructor sets it, and it only reaches views created in
	 * bindView, so recycled views keep whatever padding they were built with.
	 */
	private boolean setPadding = true;

	public ArrayWheelAdapter(Context context) {
		mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
	}
	public ArrayWheelAdapter(Context context,boolean setPadding) {
		mContext=context;
		this.setPadding=setPadding;
	}
	@Override
	public View bindView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new WheelItemView(mContext, setPadding);
		}
		WheelItemView view = (WheelItemView) convertView;

		view.setGravity(mGravity);
		view.setVisibility(View.VISIBLE);
		// The item is cast to String, so an adapter whose items are not strings throws
		// ClassCastException here, and a null item fails on toString.
		String item = (String) getItem(index);
		view.setText(item.toString());
		return convertView;
	}

}
