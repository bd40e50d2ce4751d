package com.nd.android.im.remind.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the home key (close-system-dialogs with reason "homekey") and tells its listener.
 */
public class AlarmHomeEventReceiver extends BroadcastReceiver {

    private static final String REASON = "reason";
    private static final String HOME_KEY = "homekey";

    private IAlarmHomeEventListener mListener;

    public void setListener(IAlarmHomeEventListener pListener) {
        mListener = pListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && HOME_KEY.equals(intent.getStringExtra(REASON))) {
            mListener.onHomeEvent();
        }
    }
}
