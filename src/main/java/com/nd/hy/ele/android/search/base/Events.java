/*
 * Names of three search UI events, kept as string constants: searching for more, deleting a
 * keyword history item and opening a search item.
 */
package com.nd.hy.ele.android.search.base;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Events {

    public static final String EVENT_SEARCH_MORE = "event_search_more";

    public static final String EVENT_DEL_ITEM_KEYWORD_HISTORY = "event_del_item_keyword";
    public static final String EVENT_OPEN_SEARCH_ITEM ="event_open_search_item";

    public Events() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
