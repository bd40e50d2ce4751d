package com.nd.module_im.psp.ui.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the user why the server refused a message (a forbidden word, a public account that takes
 * no messages, a muted member ...): the server's own reason, shown as a long toast.
 */
public final class ForbiddenChatToast {

    private ForbiddenChatToast() {
    }

    public static void show(Activity activity, String reason) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(reason)) {
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
    }
}
