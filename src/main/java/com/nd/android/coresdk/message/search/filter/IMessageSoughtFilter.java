package com.nd.android.coresdk.message.search.filter;

import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;

/**
 * Decides which search hits are kept.
 */
public interface IMessageSoughtFilter {

    boolean isValid(ISoughtMessage message);
}
