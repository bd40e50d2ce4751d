/*
 * Holds the settings of a message search (conversation, before time, page size, start offset and
 * filter) and runs the default search over all local conversations. inConversation and fromServer
 * return subclasses built with the copy constructor, each overriding doSearch. before, limit,
 * offset and filter set a field on the current object and return that same object. formatTime
 * produces the ISO 8601 GMT strings used by the server subclasses.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;
import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.utils.string.ISO8601Format;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;
import java.util.List;

public class BaseSearchRequester implements ISearch<BaseSearchRequester, IMessageSoughtFilter> {

    int limit = 100;
    /**
     * Defaults to 0. The local searches pass it as it is, and the server searches treat a value of
     * 0 or less as the current time.
     */
    long beforeTime ;

    protected String mConversationId;
    long offset;

    private IMessageSoughtFilter filter;

    BaseSearchRequester() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The filter is copied along with the other settings.
     */
    BaseSearchRequester(BaseSearchRequester requester){
        mConversationId = requester.mConversationId;
        filter = requester.filter;
        limit = requester.limit;
        offset = requester.offset;
        beforeTime = requester.beforeTime;
    }

    @Override
    public BaseSearchRequester inConversation(String conversationId) {
        this.mConversationId = conversationId;
        return new LocalSearchInConversationRequester(this);
    }

    @Override
    public BaseSearchRequester fromServer() {
        return new ServerSearchRequester(this);
    }

    @Override
    public BaseSearchRequester before(long time) {
        this.beforeTime = time;
        return this;
    }

    @Override
    public BaseSearchRequester limit(int limit) {

        this.limit = limit;
        return this;
    }

    @Override
    public BaseSearchRequester offset(long offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public BaseSearchRequester filter(IMessageSoughtFilter filter) {
        this.filter = filter;
        return this;
    }

    protected ISoughtResult doSearch(String key) throws ProxyException {

        // The result's offset counts every row read, including rows dropped for an unknown
        // conversation or by the filter, so the next page starts at offset + result offset.
        MessageSoughtResultList result = new MessageSoughtResultList();
        List<SoughtMessage> messages = result.getItems();

        // Pages through the database until limit matches pass the filter or rows run out; with no
        // filter every row matches.
        while (messages.size() < limit) {
            // limit doubles as the page size; a limit of 0 or less skips the loop and returns an
            // empty result.
            List<SoughtMessage> list = MessageSearchDb.searchMessageByKey(key, beforeTime, limit, offset + result.getOffset());
            if (list.size() == 0) {
                return result;
            }

            for (SoughtMessage message : list) {
                result.setOffset(result.getOffset() + 1);
                String cvid = message.getConversationId();
                IIMConversation convation = Instance.get(ConversationManager.class).getConversation(cvid);
                // Rows whose conversation is not found are counted in the offset but not returned.
                if (convation != null) {
                    message.setChatterUri(convation.getChatterURI());
                    message.setEntityGroupValue(convation.getEntityGroupTypeValue());

                    if (filter == null || filter.isValid(message)) {
                        messages.add(message);
                    }
                    // Stops as soon as limit matches are collected, even in the middle of a page.
                    // For example, with limit 100, offset 0, a first page of 100 rows with 60
                    // matches, and a match on row 40 of the second page, the result offset is 140,
                    // the next unread row.
                    if (messages.size() == limit) {
                        return result;
                    }
                }
            }

        }

        return result;
    }

    String formatTime(long time) {
        return ISO8601Format.formatDateTimeGMT(new Date(time));
    }
}
