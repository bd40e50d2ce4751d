package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;

/**
 * A received alarm that is finished: it is only shown.
 */
public class ReceiveFinishedAlarm extends BaseReceiveAlarm implements IRecvFinishedAlarm {

    public ReceiveFinishedAlarm(@NonNull AlarmBean pData) {
        super(pData);
    }
}
