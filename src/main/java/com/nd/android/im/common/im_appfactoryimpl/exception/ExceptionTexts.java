package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;

/**
 * The text shown for a request error: the server's message, or a general one when it sent none.
 */
final class ExceptionTexts {

    private ExceptionTexts() {
    }

    static String display(Context pContext, String pMessage) {
        return TextUtils.isEmpty(pMessage) ? pContext.getString(R.string.imui_request_failed) : pMessage;
    }
}
