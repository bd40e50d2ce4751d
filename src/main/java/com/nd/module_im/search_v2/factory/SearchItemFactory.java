/*
 * Maps a conversation to a search item by its chatter URI. Group conversations become
 * GroupSearchItem, person URIs become PersonSearchItem, and anything else yields null, which the
 * conversation loader skips.
 */
package com.nd.module_im.search_v2.factory;

import com.nd.module_im.search_v2.pojo.GroupSearchItem;
import com.nd.module_im.search_v2.pojo.PersonSearchItem;
import com.nd.module_im.search_v2.pojo.SearchItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class SearchItemFactory {

    public SearchItemFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    public static SearchItem create(IConversation conversation) {
        String id = conversation.getChatterURI();
        SearchItem searchItem;
        int chatterType = conversation.getEntityGroupTypeValue();
        if (chatterType == EntityGroupType.GROUP.getValue()) {
            searchItem = new GroupSearchItem(id);
        } else {
            // MessageEntity.getType classifies the URI, and only PERSON produces an item, so
            // callers must handle null.
            searchItem = MessageEntity.getType(id) == MessageEntity.PERSON?new PersonSearchItem(id):null;
        }
        return searchItem;
    }
}
