/*
 * Builds a two-button material dialog. setDisplay sets the message text, and setListener adds
 * localized cancel and confirm labels and attaches the callback to confirm only. Both return the
 * builder, so calls chain and end with show().
 */
package com.nd.android.reminderui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ForbidUserDialog extends MaterialDialog.Builder {
    private Context mContext;

    public ForbidUserDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ForbidUserDialog setDisplay(String display) {
        content(display);
        return this;
    }

    public ForbidUserDialog setListener(MaterialDialog.SingleButtonCallback callback) {
        // Cancel gets no handler, so only the confirm button reaches the caller's callback.
        negativeText(mContext.getResources().getString(R.string.reminder_main_list_cancel));
        positiveText(mContext.getResources().getString(R.string.reminder_main_list_confirm));
        onPositive(callback);
        return this;
    }
}
