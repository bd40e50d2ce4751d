/*
 * Declares the contract for a wheel-style picker of T items. It holds default constants for
 * visible size, looping and clickability, setters for the adapter, size, data and loop mode, and
 * ways to join another wheel with data lists keyed by string.
 */
package com.nd.sdp.android.common.timepicker2.view.wheel;

import com.nd.sdp.android.common.timepicker2.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

public interface IWheelView<T> {
	
	int WHEEL_SIZE = 5;

	boolean LOOP = true;

	boolean CLICKABLE = false;

	void setWheelAdapter(BaseWheelAdapter<T> adapter);

	void setWheelSize(int count);

	void setWheelData(List<T> data);

	void join(WheelView view);

	void joinDatas(HashMap<String , List<T>> aParams);

	void setLoop(boolean loop);

}
