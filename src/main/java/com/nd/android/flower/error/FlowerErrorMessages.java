package com.nd.android.flower.error;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The text shown for a failed flower request: the service's message, else the generic one.
 */
public final class FlowerErrorMessages {

    private FlowerErrorMessages() {
    }

    public static String getErrorMessage(Context context, DaoException e) {
        String msg = null;
        if (e != null && e.getExtraErrorInfo() != null) {
            msg = e.getExtraErrorInfo().getMessage();
        }
        return TextUtils.isEmpty(msg) ? context.getString(R.string.flower_send_dialog_send_err) : msg;
    }
}
