/*
 * Adapts the core MessageSeekBuilder to the IMessageSearchBuilder interface. Each fluent setter
 * forwards its argument to the one wrapped seek builder and returns this, so conditions build up
 * on that builder until search is called. search runs the wrapped query and turns each
 * ISoughtResult into a SearchMessageResultList. filter adapts an IMessageSearchFilter to the core
 * filter type by wrapping each candidate in a SearchedMessage.
 */
package nd.sdp.android.im.core.im.search;

import com.nd.android.coresdk.message.search.builder.MessageSeekBuilder;
import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;
import com.nd.android.coresdk.message.search.interfaces.IMessageSeekBuilder;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.message.search.ISearchResult;
import nd.sdp.android.im.sdk.im.message.search.SearchMessageResultList;
import nd.sdp.android.im.sdk.im.message.search.SearchedMessage;

import rx.Observable;
import rx.functions.Func1;

public class MessageSearchBuilder implements IMessageSearchBuilder{
    /**
     * The one wrapped builder that stores every condition set through this adapter.
     */
    private IMessageSeekBuilder seekBuilder=new MessageSeekBuilder();

    public MessageSearchBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<ISearchResult> search(String keyword) {
        // flatMap with Observable.just maps each core result to exactly one SDK result; errors and
        // completion come straight from the wrapped observable.
        return seekBuilder.search(keyword).flatMap((Func1<ISoughtResult, Observable<ISearchResult>>) searchResult ->
                Observable.just(new SearchMessageResultList(searchResult)));
    }

    @Override
    public IMessageSearchBuilder inConversation(String conversationId) {
        seekBuilder.inConversation(conversationId);
        return this;
    }

    @Override
    public IMessageSearchBuilder fromServer() {
        seekBuilder.fromServer();
        return this;
    }

    @Override
    public IMessageSearchBuilder before(long time) {
        seekBuilder.before(time);
        return this;
    }

    @Override
    public IMessageSearchBuilder limit(int limit) {
        seekBuilder.limit(limit);
        return this;
    }

    @Override
    public IMessageSearchBuilder offset(long lastPosition) {
        seekBuilder.offset(lastPosition);
        return this;
    }

    @Override
    public IMessageSearchBuilder filter(IMessageSearchFilter searchFilter) {
        // A null filter is ignored rather than forwarded to the wrapped builder.
        if(searchFilter!=null){
            // Wraps each sought message so the caller's filter sees the SDK's SearchedMessage
            // type, and returns its isValid answer to the core filter.
            seekBuilder.filter((IMessageSoughtFilter) (ISoughtMessage sought) -> searchFilter.isValid(new SearchedMessage(sought)));
        }
        return this;
    }
}
