package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequestList;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;

/**
 * A business where a user decides who may send him reminds: white and black lists and the
 * requests waiting for his answer.
 */
public interface IAuthenticAlarmBusiness extends IAlarmBusiness {

    IUserList getWhiteUserList();

    IUserList getBlackUserList();

    IRemindRequestList getRemindRequestList();
}
