package com.nd.android.im.remind.sdk.domainModel.user;

import rx.Observable;

/**
 * A list of users of a business (those allowed, or refused, to send reminds).
 */
public interface IUserList {

    /**
     * @return true when the user is not on the list yet, so the current user may be asked to add
     * him
     */
    Observable<Boolean> isNeedAsk(long pUserID);

    Observable<Boolean> add(long pUserID);
}
