package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Where a forward checker that took a message over reports back: the forward (or save) goes on
 * with the message, or stops with the checker's reason.
 */
public interface ICheckResult {

    void onSuccess(Context context, ISDPMessage message);

    void onFail(Context context, String errorString);
}
