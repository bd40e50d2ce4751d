package com.nd.sdp.android.im.push.sdk.callback;

/**
 * Turns a push message into what the user sees: a notification, or the event it names.
 */
public interface IDispatchNotification {

    void dispatch(IMPushMessage pushMessage);
}
