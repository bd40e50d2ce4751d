package com.nd.android.coresdk.business.queryOnlineStatus;

import com.nd.android.coresdk.business.IBusiness;

import rx.Observable;

/**
 * Asks on which platforms a user is online.
 */
public interface QueryOnlineStatus extends IBusiness {

    /**
     * The user's online state, once, when the server answers.
     */
    Observable<UserOnlineInfo> getQueryOnlineStatusObservable(String uid);
}
