/*
 * Searches one conversation in the local database using the settings copied from the requester it
 * was made from. fromServer switches to the server search of the same conversation.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class LocalSearchInConversationRequester extends BaseSearchRequester {

    LocalSearchInConversationRequester(BaseSearchRequester requester) {
        super(requester);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public BaseSearchRequester fromServer() {
        return new ServerSearchInConversationRequester(this);
    }

    @Override
    protected ISoughtResult doSearch(String key) {
        MessageSoughtResultList result = new MessageSoughtResultList();

        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(mConversationId);
        // An unknown conversation, or one whose last message time is 0 or less, gives an empty
        // result without querying the database.
        if (conversation == null || conversation.getLastMsgTime() <= 0) {
            return result;
        }

        // A single query with limit and offset passed through; the filter field is not consulted,
        // so rows come back as the query returns them.
        List<SoughtMessage> messages = MessageSearchDb.searchConversationMessageByKey(
                mConversationId, key, beforeTime, limit, offset);

        // Every row gets the chatter URI and group value of the one searched conversation.
        for(SoughtMessage item : messages) {
            item.setChatterUri(conversation.getChatterURI());
            item.setEntityGroupValue(conversation.getEntityGroupTypeValue());
        }

        result.setItems(messages);

        return result;
    }
}
