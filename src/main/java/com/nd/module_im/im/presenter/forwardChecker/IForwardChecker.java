package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A check that other components add (through the service loader) before a message is forwarded.
 */
public interface IForwardChecker {

    /**
     * @return true when the checker takes the message over and reports through the result later;
     * false lets the forward go on at once
     */
    boolean check(Context context, ISDPMessage message, ICheckResult result);
}
