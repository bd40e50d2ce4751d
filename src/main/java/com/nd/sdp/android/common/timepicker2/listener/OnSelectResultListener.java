package com.nd.sdp.android.common.timepicker2.listener;

import java.util.Calendar;

/** The confirmed range of a range picker: its start, its end and its text. */
public interface OnSelectResultListener {

    void onSelectResultTime(Calendar start, Calendar end, String time);
}
