package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;

import rx.Observable;

/**
 * Someone's request to send the current user reminds, waiting for his answer.
 */
public interface IRemindRequest {

    String getRequestID();

    /**
     * @return the answer so far (see {@code RemindAuthStatus})
     */
    String getAuthStatus();

    RemindRequestBean getData();

    Observable<Boolean> accept();

    Observable<Boolean> refuse();
}
