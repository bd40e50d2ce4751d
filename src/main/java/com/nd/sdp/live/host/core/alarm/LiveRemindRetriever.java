/*
 * Gives the remind SDK the shared LiveRemindBusiness singleton each time it asks for the live
 * business, logging every request.
 */
package com.nd.sdp.live.host.core.alarm;

import android.util.Log;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;

/**
 * 直播IM提醒的分支实现类
 *
 */
public class LiveRemindRetriever implements IBusinessRetriever {
    private static final String TAG = "remind_live_retriever";

    @Override
    public IAlarmBusiness getBusiness() {
        Log.v(TAG, "getBusiness");
        return LiveRemindBusiness.getInstance();
    }
}
