package com.nd.android.weiboui.task;

import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;

import java.util.ArrayList;

/**
 * Starts a list's queries of its extra data (users, interaction counters, favourites, retweet and
 * glance counts) for the ids its option gathered; each answer goes to the callback on the main
 * thread. A request with nothing to query is not started (false).
 */
public class AsyncRequestHandler {

    private final ObjectQueryAsyncTask.QueryCallback mCallback;
    private final String mBizContextId;

    public AsyncRequestHandler(ObjectQueryAsyncTask.QueryCallback callback) {
        this(callback, "");
    }

    public AsyncRequestHandler(ObjectQueryAsyncTask.QueryCallback callback, String bizContextId) {
        mCallback = callback;
        mBizContextId = bizContextId;
    }

    public boolean requestUsers(RequestToken token, MicroblogExtOption option) {
        if (option.uidList.isEmpty()) {
            return false;
        }
        ObjectQueryAsyncTask.QueryParams p = params(0, token);
        p.uids = new ArrayList<>(option.uidList);
        return start(p);
    }

    public boolean requestObjectCounters(RequestToken token, MicroblogExtOption option) {
        return startIds(1, token, option);
    }

    public boolean requestFavorites(RequestToken token, MicroblogExtOption option) {
        return startIds(2, token, option);
    }

    public boolean requestMicroblogCounters(RequestToken token, MicroblogExtOption option) {
        return startIds(3, token, option);
    }

    private boolean startIds(int type, RequestToken token, MicroblogExtOption option) {
        if (option.getIdList().isEmpty()) {
            return false;
        }
        ObjectQueryAsyncTask.QueryParams p = params(type, token);
        p.ids = new ArrayList<>(option.getIdList());
        return start(p);
    }

    private ObjectQueryAsyncTask.QueryParams params(int type, RequestToken token) {
        ObjectQueryAsyncTask.QueryParams p = new ObjectQueryAsyncTask.QueryParams();
        p.type = type;
        p.requestType = type;
        p.token = token;
        p.bizContextId = mBizContextId;
        if (token != null) {
            token.type = type;
            token.bizContextId = mBizContextId;
        }
        return p;
    }

    private boolean start(ObjectQueryAsyncTask.QueryParams p) {
        WbAsyncTask.executeOnExecutor(new ObjectQueryAsyncTask(p, mCallback));
        return true;
    }
}
