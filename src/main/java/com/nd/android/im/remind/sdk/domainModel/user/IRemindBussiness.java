package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;

/**
 * A business whose alarms come from reminds that users send each other.
 */
public interface IRemindBussiness extends IAlarmBusiness {

    /**
     * May ask the server; not on the main thread.
     */
    boolean isEnable();

    ICreatedRemindList getCreatedRemindList();

    IRecvRemindList getReceivedRemindList();
}
