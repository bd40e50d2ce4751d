/*
 * Searches all conversations on the server, using the same epoch-to-before-time window as the
 * server search of one conversation, and sets each hit's group value from whether it has a chatter
 * URI. inConversation narrows it to the server search of one conversation.
 */
package com.nd.android.coresdk.message.search.builder;

import android.text.TextUtils;

import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SearchMessageDao;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ServerSearchRequester extends BaseSearchRequester {

    ServerSearchRequester(BaseSearchRequester requester) {
        super(requester);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public BaseSearchRequester inConversation(String cvid) {
        // Sets the ID on this object and returns a copy scoped to that conversation.
        mConversationId = cvid;
        return new ServerSearchInConversationRequester(this);
    }

    @Override
    protected ISoughtResult doSearch(String key) throws ProxyException {

        String beginTime = formatTime(0);
        // A value of 0 or less becomes the current time and stays in the field for later searches
        // with this requester.
        if (beforeTime <= 0) {
            beforeTime = System.currentTimeMillis();
        }
        String endTime = formatTime(beforeTime);

        SearchMessageDao dao = new SearchMessageDao(key, beginTime, endTime, limit, offset);
        MessageSoughtResultList result = dao.get();
        if (result == null) {
            result =  new MessageSoughtResultList();
        } else {
            // An empty chatter URI sets group value 1, any other sets 0; each item is cast to
            // SoughtMessage, so the list must hold that class.
            for (ISoughtMessage msg : result.getSearchedMessageList()) {
                if (TextUtils.isEmpty(msg.getChatterUri())) {
                    ((SoughtMessage) msg).setEntityGroupValue(1);
                } else {
                    ((SoughtMessage) msg).setEntityGroupValue(0);
                }
            }

        }
        return result;
    }

}
