/*
 * Shows a dialog that offers to open the system settings page for this app so that message
 * notifications can be turned on. checkAndPopupSetMsgNofityDialog asks NotificationUtil whether a
 * prompt is needed and, on a true result, shows the dialog if the activity is still reachable.
 * Both buttons store the current app version code, which makes NotificationUtil answer false until
 * the version code rises. sDialog holds the dialog while it is showing and is cleared when it is
 * dismissed, so a second prompt is not stacked on top.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.app.factory.goodquestion.R;

import java.lang.ref.SoftReference;

import rx.Subscriber;

public class MsgNotificationUtl {

    /**
     * Non-null only while a dialog shown here is on screen; the dismiss listener resets it.
     */
    public static MaterialDialog sDialog;

    /**
     * 检查并弹出设置通知栏对话框
     * @param activity
     */
    public static void checkAndPopupSetMsgNofityDialog(final Activity activity) {
        // The check can finish later on another thread, so only a soft reference to the activity
        // is held; if the activity has been collected, no dialog is shown.
        final SoftReference<Activity> softReference = new SoftReference<>(activity);
        NotificationUtil.checkNeedPopupSetNotifyDialogWithSub(activity.getApplicationContext()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // When notifications are already enabled, false arrives at once on the calling
                // thread and nothing is shown.
                if (aBoolean) {
                    Activity activity = softReference.get();
                    if (activity != null) {
                        popupSetMsgNofityDialog(activity);
                    }
                }
            }
        });

    }

    /**
     * 弹出设置通知对话框.
     * @param activity
     */
    private static void popupSetMsgNofityDialog(final Activity activity) {
        // Skips the prompt when one is already on screen.
        if (sDialog == null || !sDialog.isShowing()) {
            sDialog = new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .title(R.string.im_chat_open_msg_notification)
                    .content(R.string.im_chat_open_msg_notification_tip)
                    .canceledOnTouchOutside(false)
                    .positiveText(R.string.im_chat_goto_set)
                    .negativeText(R.string.im_chat_button_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            NotificationUtil.gotoSet(activity);
                            dialog.dismiss();
                            // Storing the version here means a later check returns false until the
                            // app's version code increases.
                            NotificationUtil.saveCurrAppVersion(activity.getApplicationContext());
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                            NotificationUtil.saveCurrAppVersion(activity.getApplicationContext());

                        }
                    }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            sDialog = null;
                        }
                    }).show();
        }
    }
}
