package com.torsavio.chatroom.core.base;

import android.content.Context;

/**
 * Short toasts of the chat room, shown on the main thread (see smartbaseutils' RemindUtils, which
 * does the work).
 */
public enum RemindUtils {
    instance;

    public void showMessage(Context context, int resId) {
        com.torsavio.smartbaseutils.utils.RemindUtils.instance.showMessage(context, resId);
    }

    public void showMessage(Context context, CharSequence message) {
        com.torsavio.smartbaseutils.utils.RemindUtils.instance.showMessage(context, message);
    }

    public void showMessage(Context context, CharSequence message, int duration) {
        com.torsavio.smartbaseutils.utils.RemindUtils.instance.showMessage(context, message, duration);
    }
}
