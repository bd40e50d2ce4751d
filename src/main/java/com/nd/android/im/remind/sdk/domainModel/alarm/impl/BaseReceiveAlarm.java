package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

/**
 * An alarm the current user received.
 */
public class BaseReceiveAlarm extends BaseAlarm implements IReceiveAlarm {

    /**
     * When the alarm was put off, the time (ms) it rings instead; 0 when it was not.
     */
    protected long mRemindDelay;

    public BaseReceiveAlarm(@NonNull AlarmBean pData) {
        super(pData);
    }

    public long getRemindDelay() {
        return mRemindDelay;
    }
}
