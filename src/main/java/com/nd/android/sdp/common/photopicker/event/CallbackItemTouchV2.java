/*
 * Extends CallbackItemTouch with callbacks for when an item is selected and when touch stops.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.support.v7.widget.RecyclerView;

public interface CallbackItemTouchV2 extends CallbackItemTouch{
	public void itemTouchOnSelect (int position, RecyclerView.ViewHolder viewHolder);
	public void itemTouchOnStop(int position, int touchstate);
}
