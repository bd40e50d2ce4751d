package com.nd.sdp.android.common.timepicker2.listener;

/** The picker went away (the argument is the picker view). */
public interface OnDismissListener {

    void onDismiss(Object o);
}
