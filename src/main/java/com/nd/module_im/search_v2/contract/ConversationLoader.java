/*
 * Declares how conversations that match a filter are loaded; results or errors come back through
 * Callback2 as search items.
 */
package com.nd.module_im.search_v2.contract;

import com.nd.module_im.search_v2.interfaces.ConversationFilter;
import com.nd.module_im.search_v2.pojo.SearchItem;

import java.util.List;

public interface ConversationLoader {
    interface Callback2 {
        void onLoaded(List<SearchItem> searchItems);
        void onError(Throwable err);
    }

    void load(ConversationFilter filter);
}
