package com.nd.android.coresdk.message.search.interfaces;

import com.nd.android.coresdk.message.interfaces.IMessage;

import rx.Observable;

/**
 * A search hit: a message (or, for a conversation, how many of its messages) matching the key.
 */
public interface ISoughtMessage {

    String getConversationId();

    String getChatterUri();

    void setChatterUri(String chatterUri);

    int getEntityGroupType();

    void setEntityGroupType(int entityGroupType);

    /**
     * Time of the (latest) matching message.
     */
    long getLastTime();

    /**
     * How many messages matched.
     */
    int getMatchCount();

    /**
     * Whether the hit came from the server's message search.
     */
    boolean isFromServer();

    /**
     * The matching message, loaded when subscribed.
     */
    Observable<IMessage> getMessage();
}
