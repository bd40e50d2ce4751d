package com.nd.android.im.remind.sdk.domainModel.user;

import java.util.List;

import rx.Observable;

/**
 * A list of users of a business (those allowed, or refused, to send reminds).
 */
public interface IUserList {

    Observable<List<String>> getAll();
}
