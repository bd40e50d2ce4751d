package com.nd.android.weiboui.task;

/**
 * What a query for a list's extra data (users, counters, favourites) was made for, handed back
 * with its result: the kind of query, the business context, the id the asker knows it by (a list
 * passes its refresh time, so answers to an older refresh are dropped), and whether it came from a
 * pull refresh and went to the network.
 */
public class RequestToken {

    public int type;
    public String bizContextId;
    public long uid;
    public boolean showTip;
    public boolean isRefresh;
}
