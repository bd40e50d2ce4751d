/*
 * Process-wide enum singleton that relays history query results. Whoever receives a result calls
 * onGetHistoryMessageResult, and every current subscriber of getQueryObservable, such as
 * CloudMessageImpl.getHistoryMessages, sees it; a result published with no subscriber is dropped.
 */
package com.nd.android.coresdk.business.cloudMessage;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.subjects.PublishSubject;

public enum CloudMessagePublishSubject {
    INSTANCE;
    /**
     * Never completed, so subscribers must end their own subscriptions, as take(1) does in
     * getHistoryMessages.
     */
    private final PublishSubject<CloudMessage.QueryHistoryResult> queryResultSubject = PublishSubject.create();

    CloudMessagePublishSubject() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onGetHistoryMessageResult(CloudMessage.QueryHistoryResult result) {
        queryResultSubject.onNext(result);
    }

    public Observable<CloudMessage.QueryHistoryResult> getQueryObservable() {
        return queryResultSubject.asObservable();
    }
}
