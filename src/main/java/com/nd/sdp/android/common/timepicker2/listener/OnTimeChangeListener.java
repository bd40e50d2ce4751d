package com.nd.sdp.android.common.timepicker2.listener;

import com.nd.sdp.android.common.timepicker2.config.WheelType;

/** The time the wheels show: settled on a time, or one wheel moved to a value (disabled or not). */
public interface OnTimeChangeListener {

    void onSelectTime(String time);

    void onWheelScrollSelected(WheelType type, String timeStr, boolean isEnable, boolean changeSize);
}
