package com.nd.android.im.remind.sdk.domainModel.local;

import java.util.List;

import rx.Observable;

/**
 * The reminds of a local business.
 */
public interface ILocalRemindList {

    Observable<List<ILocalRemind>> getAllRemindsAsync();
}
