package com.nd.android.coresdk.message.interfaces;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Decides whether a message is kept.
 */
public interface IMessageFilter {

    boolean isValid(@NonNull IMMessage message);
}
