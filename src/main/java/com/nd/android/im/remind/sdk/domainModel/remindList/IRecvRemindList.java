package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;

/**
 * The reminds of a business that the current user received.
 */
public interface IRecvRemindList extends IRemindList<IRecvRemind> {
}
