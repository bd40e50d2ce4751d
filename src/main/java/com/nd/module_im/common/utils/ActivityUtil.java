package com.nd.module_im.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Screen helpers of the IM module: the waiting dialog of a request.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Shows a waiting dialog that the user can't cancel, reusing the given one.
     *
     * @return the dialog shown; null when the activity is finishing
     */
    public static ProgressDialog showProgressDialog(Activity activity, ProgressDialog dialog,
                                                    CharSequence title, CharSequence message) {
        return show(activity, dialog, title, message, false);
    }

    /**
     * Shows a waiting dialog that the back key closes, reusing the given one.
     */
    public static ProgressDialog showProgressDialogCancelable(Activity activity, ProgressDialog dialog,
                                                              CharSequence title, CharSequence message) {
        return show(activity, dialog, title, message, true);
    }

    /**
     * Shows the dialog unless the activity is finishing.
     */
    public static void showProgressDialog(Dialog dialog, Activity activity) {
        if (dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private static ProgressDialog show(Activity activity, ProgressDialog dialog, CharSequence title,
                                       CharSequence message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
