package com.nd.android.coresdk.message.messageComplete;

/**
 * Told when the messages missed while offline have all been fetched.
 */
public interface MessageCompleteListener {

    void onMessageCompleteFinish();
}
