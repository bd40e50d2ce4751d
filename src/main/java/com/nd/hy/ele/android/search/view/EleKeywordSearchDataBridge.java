package com.nd.hy.ele.android.search.view;

import com.nd.hy.ele.android.search.request.ClientApi;

import rx.Observer;
import rx.Subscription;

/**
 * Where the keyword search page gets its results from (the page, bound to its life).
 */
public interface EleKeywordSearchDataBridge {

    /** Asks for a page of results of the keyword in the types (comma-separated). */
    Subscription requestData(int start, int size, String keyword, String type, Observer observer);

    ClientApi getClientApi();
}
