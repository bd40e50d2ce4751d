package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;

import rx.Observable;

/**
 * The reminds of a business that the current user created; a new one is created on the server.
 */
public interface ICreatedRemindList extends IRemindList<ICreatedRemind> {

    Observable<ICreatedRemind> createRemind(CreateRemindParam pParam);
}
