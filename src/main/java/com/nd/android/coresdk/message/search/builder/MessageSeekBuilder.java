/*
 * Gives callers a fluent search API that forwards each setting to a requester and runs the search
 * lazily. search returns an Observable whose subscription calls the current requester's doSearch
 * with the key, then emits the one result and completes. Each subscription runs a fresh search on
 * the subscribing thread.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;
import com.nd.android.coresdk.message.search.interfaces.IMessageSeekBuilder;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Wraps a requester; inConversation and fromServer replace it with a subclass, so call them before
 * before, limit, offset and filter, which a later switch would keep.
 */
public class MessageSeekBuilder implements IMessageSeekBuilder {

    /**
     * Starts as the base requester, which searches all local conversations.
     */
    private BaseSearchRequester requester = new BaseSearchRequester();

    public MessageSeekBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMessageSeekBuilder inConversation(String cvid) {
        // The field is replaced because inConversation returns a new requester object.
        requester = requester.inConversation(cvid);
        return this;
    }

    @Override
    public IMessageSeekBuilder fromServer() {
        requester = requester.fromServer();
        return this;
    }


    @Override
    public IMessageSeekBuilder before(long time) {
        requester.before(time);
        return this;
    }

    @Override
    public IMessageSeekBuilder limit(int limit) {
        requester.limit(limit);
        return this;
    }

    @Override
    public IMessageSeekBuilder offset(long offset) {
        requester.offset(offset);
        return this;
    }

    @Override
    public IMessageSeekBuilder filter(IMessageSoughtFilter filter) {
        requester.filter(filter);
        return this;
    }

    @Override
    public rx.Observable<ISoughtResult> search(final String key) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<ISoughtResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(rx.Subscriber<? super ISoughtResult> subscriber) {
                try {
                    // The requester field is read at subscribe time, so builder calls made after
                    // search but before subscribing still take effect.
                    ISoughtResult result = requester.doSearch(key);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (ProxyException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
