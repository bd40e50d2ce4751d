/*
 * Wraps a locally stored remind as a receive-side alarm. The only way to build one is transfer,
 * which copies the remind's id, business code and data fields into a fresh AlarmBean and hands it
 * to the BaseReceiveAlarm constructor.
 */
package com.nd.android.im.tmalarm.ui.business.groupAt;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AtAlarm extends BaseReceiveAlarm {

    /**
     * Private, so instances come only from transfer.
     */
    private AtAlarm(AlarmBean pData) {
        super(pData);
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }
    public static AtAlarm transfer(ILocalRemind pRemind) {
        AlarmBean alarmBean = new AlarmBean();
        // The remind's id becomes the alarm id; every other field is read from getData(), which is
        // dereferenced each time, so a remind without data fails here.
        alarmBean.setAlarmID(pRemind.getRemindID());
        alarmBean.setBizCode(pRemind.getBizCode());
        alarmBean.setSender(pRemind.getData().getSender());
        alarmBean.setRemindTime(pRemind.getData().getRemindTime());
        alarmBean.setContents(pRemind.getData().getContents());
        alarmBean.setStrategies(pRemind.getData().getStrategies());
        alarmBean.setStatus(pRemind.getData().getStatus());
        alarmBean.setRemindType(pRemind.getData().getRemindType());
        alarmBean.setTitle(pRemind.getData().getTitle());
        return new AtAlarm(alarmBean);
    }
}
