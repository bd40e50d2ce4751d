/*
 * Opens the server-side detail view of an alarm. It reads the business and alarm ID from the URI,
 * looks up that business's handler and asks its view provider to show the alarm.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAuthenticAlarmBusiness;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * 告警详情
 */
public class ComPageAlarmDetail extends BaseComponentPage {

    /**
     * Registered in the factory under this lowercase name.
     */
    private static final String Page_Alarm_Detail = "alarm_detail";

    public ComPageAlarmDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return Page_Alarm_Detail;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A URI with no parameters, or missing either value, leads to no navigation and no
        // message.
        Map<String, String> params = pageUri.getParam();
        if (params != null) {
            String biz = params.get(Key_Biz);
            String alarmID = params.get(Key_Alarm_ID);
            // Both values are required. For example, biz="x" with an empty alarm_id does nothing.
            if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(alarmID)) {
                // The cast assumes the business registered for this biz implements
                // IAuthenticAlarmBusiness. Another type would throw ClassCastException here.
                IAuthenticAlarmBusiness business = (IAuthenticAlarmBusiness) RemindManager.getInstance()
                        .getAlarmBusiness(biz);
                // A missing business or view provider also ends quietly.
                if (business != null && business.getViewProvider() != null) {
                    business.getViewProvider().showAlarmServerDetail(context, alarmID);
                }
            }
        }
    }
}
