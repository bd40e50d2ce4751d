package com.nd.android.coresdk.message.search.interfaces;

import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;

import rx.Observable;

/**
 * Sets up a message search: where, how far back, how many, and which hits to keep.
 */
public interface IMessageSeekBuilder {

    IMessageSeekBuilder inConversation(String conversationId);

    /**
     * Searches the server's message store instead of the local one.
     */
    IMessageSeekBuilder fromServer();

    IMessageSeekBuilder before(long time);

    IMessageSeekBuilder limit(int limit);

    IMessageSeekBuilder offset(long offset);

    IMessageSeekBuilder filter(IMessageSoughtFilter filter);

    Observable<ISoughtResult> search(String key);
}
