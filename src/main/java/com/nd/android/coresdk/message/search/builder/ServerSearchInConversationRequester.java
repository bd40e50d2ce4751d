/*
 * Searches one conversation's history on the server, from the epoch up to the before time. Each
 * returned history message becomes a SoughtMessage that is marked as from the server and tagged
 * with the conversation's chatter URI and group value when that conversation is known locally.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SearchConversationMessageDao;
import com.nd.android.coresdk.message.search.history.SearchHistoryMsgResult;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class ServerSearchInConversationRequester extends  BaseSearchRequester {

    ServerSearchInConversationRequester(BaseSearchRequester requester) {
        super(requester);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected ISoughtResult doSearch(String key) throws ProxyException {

        // The start of the window is fixed at epoch 0, so the search covers all history up to the
        // end time.
        String beginTime = formatTime(0);
        // A before time of 0 or less is replaced with the current time and written back to the
        // field, so a later search with the same requester reuses that moment instead of the new
        // current time.
        if (beforeTime <= 0) {
            beforeTime = System.currentTimeMillis();
        }
        String endTime = formatTime(beforeTime);

        SearchConversationMessageDao dao = new SearchConversationMessageDao(
                mConversationId, key, beginTime, endTime, limit, offset);
        // A null response leaves the result with its default empty contents.
        SearchHistoryMsgResult historyResult = dao.get();

        List<SoughtMessage> messages = new ArrayList<>();
        SoughtMessage message;
        MessageSoughtResultList result = new MessageSoughtResultList();

        if (historyResult != null) {

            String chatterUri = null;
            // These stay null and 0 when the conversation is not known locally.
            int entityGroupValue = 0;

            IIMConversation conversation = Instance.get(ConversationManager.class)
                    .getConversation(mConversationId);
            if (conversation != null) {
                chatterUri = conversation.getChatterURI();
                entityGroupValue = conversation.getEntityGroupTypeValue();
            }

            for(HistoryMsg item : historyResult.getHistoryMsgs()) {
                message = new SoughtMessage();
                message.setFromServer(true);
                message.setConversationId(mConversationId);
                // The message ID is parsed as a number for the last time; a non-numeric ID throws
                // NumberFormatException, which the builder's search does not catch.
                message.setLastTime(Long.parseLong(item.getMsgId()));
                // Each server hit counts as one match.
                message.setMatchCount(1);
                message.setMsg(item);
                message.setChatterUri(chatterUri);
                message.setEntityGroupValue(entityGroupValue);
                messages.add(message);
            }
            result.setItems(messages);
        }
        return result;

    }

}
