package com.nd.module_im.im.presenter;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Checks whether a smiley (an emotion package's picture sent as a picture message) may leave the
 * chat, before the share of the long-click menu goes on.
 */
public interface ICheckEmotionMsgValidPresenter {

    /** Starts the check; the view shows progress until the result comes. */
    void checkForward(Context context, IPictureMessage message);

    /** Drops a running check: no result comes. */
    void cancel();

    interface IView {

        /**
         * @param access why the smiley may not leave, when there is a reason to tell; empty otherwise
         */
        void onGetCheckResult(Context context, ISDPMessage message, boolean canForward, String access);

        void onGetCheckResultError(Context context, Throwable e);

        void showProgress(Context context);

        void dismissProgress();
    }
}
