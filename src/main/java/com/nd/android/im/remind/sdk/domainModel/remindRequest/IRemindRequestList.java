package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import rx.Observable;

/**
 * The requests to send reminds that wait for the current user's answer.
 */
public interface IRemindRequestList {

    /**
     * Reads the request from the server.
     */
    Observable<IRemindRequest> getRequestByID(String pRequestID);
}
