/*
 * Builds a fixed notice dialog about entering a group, with a title, a body text and one
 * acknowledge button that just dismisses it. The constructor is protected, so callers outside the
 * package or subclasses get the dialog through createDialog, which configures the builder before
 * constructing.
 */
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;

public class EnterGroupNotificationDialog extends MaterialDialog {
    protected EnterGroupNotificationDialog(Builder builder) {
        super(builder);
    }

    public static MaterialDialog createDialog(Context context) {
        Builder builder = new Builder(context)
                .title(R.string.im_remind_enter_group_notification_title)
                .content(R.string.im_remind_enter_group_notification_content)
                .positiveText(R.string.im_remind_dialog_i_get)
                .onPositive(new SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });

        return new EnterGroupNotificationDialog(builder);
    }
}
