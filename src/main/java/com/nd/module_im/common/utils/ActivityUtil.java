package com.nd.module_im.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Screen helpers of the IM module: the waiting dialog of a request, opening a chat.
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

    /**
     * Closes the dialog unless the activity is already finishing (its window is gone then).
     */
    public static void DismissDialog(Dialog dialog, Activity activity) {
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the chat of a user or group, as {@link ChatActivityJumpUtils} opens it.
     */
    public static void goChatActivity(Context context, String contactId, String conversationId, String name,
                                      boolean isGroup) {
        ChatActivityJumpUtils.getInstance().goChatActivity(context, contactId, conversationId, name, isGroup);
    }

    /**
     * Hides the soft keyboard of the screen the context belongs to.
     */
    public static void hideSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Releases the activity from the input method manager, whose views (mCurRootView,
     * mServedView, mNextServedView) would otherwise keep the finished activity.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field is not there on this system: nothing holds the activity through it
            }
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
