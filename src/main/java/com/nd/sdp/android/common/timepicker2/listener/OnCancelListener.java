package com.nd.sdp.android.common.timepicker2.listener;

/** The picker was closed with its cancel button. */
public interface OnCancelListener {

    void onCancel();
}
