package com.nd.android.coresdk.message.db;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Sees every message on its way into and out of the message table; may change it, or return null
 * to drop it.
 */
public interface IMessageProcessor {

    IMMessage beforeSaveToDb(IMMessage message);

    IMMessage afterReadFromDb(IMMessage message);
}
