package com.nd.android.im.remind.ui.view.dialog.creator;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmRemindDialog;

/**
 * Makes the alarm dialog for one screen state: where it sits and which window it uses.
 */
public abstract class AlarmDialogCreator_Base {

    /**
     * @return the dialog's gravity (top, centre or bottom)
     */
    public abstract int getGravityType();

    /**
     * @return the window type: an overlay above other apps, since the alarm may ring while the app
     * is in the background
     */
    public int getWindowsType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public AlarmRemindDialog createDialog(@NonNull Context context, @NonNull BaseReceiveAlarm alarm) {
        return new AlarmRemindDialog(context, alarm, getGravityType(), getWindowsType());
    }
}
