package com.nd.android.coresdk.message.search.builder;

/**
 * The settings of a message search.
 *
 * @param <T> the builder type, returned for chaining
 * @param <F> the filter type
 */
public interface ISearch<T, F> {

    T inConversation(String conversationId);

    T fromServer();

    T before(long time);

    T limit(int limit);

    T offset(long offset);

    T filter(F filter);
}
