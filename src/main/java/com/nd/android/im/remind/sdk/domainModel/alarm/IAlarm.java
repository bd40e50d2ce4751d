package com.nd.android.im.remind.sdk.domainModel.alarm;

import com.nd.android.im.remind.sdk.basicService.IBaseAlarmInfo;

/**
 * One firing of a remind: the alarm's id, the remind it comes from and its status.
 */
public interface IAlarm extends IBaseAlarmInfo {

    String getAlarmID();

    String getRemindID();

    String getStatus();
}
