package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;

/**
 * A business whose reminds stay on the device and fire through the system alarm.
 */
public interface ILocalBusiness extends IAlarmBusiness {

    ILocalRemindList getRemindList();
}
