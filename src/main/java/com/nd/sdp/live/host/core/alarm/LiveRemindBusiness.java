/*
 * Lazily created singleton that registers the live broadcast business with the remind SDK under
 * the code, name and resource id from SmartLiveConfig. It also supplies a LiveRemindViewProvider
 * that is built on first request and then reused.
 */
package com.nd.sdp.live.host.core.alarm;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.AlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.sdp.live.host.SmartLiveConfig;
import com.nd.smartcan.appfactory.AppFactory;

public class LiveRemindBusiness extends AlarmBusiness {
    private static final  String       TAG       = "remind_live_business";
    private static        LiveRemindBusiness sBusiness = null;
    private IViewProvider mViewProvider = null;

    private LiveRemindBusiness(Context pContext) {
        super(SmartLiveConfig.pBizCode, SmartLiveConfig.pBizName, SmartLiveConfig.pBizResID);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; the application context
     * comes from AppFactory.
     */
    public static synchronized LiveRemindBusiness getInstance() {
        if (sBusiness == null) {
            sBusiness = new LiveRemindBusiness(AppFactory.instance().getIApfApplication().getApplicationContext());
        }
        return sBusiness;
    }

    @Override
    public IViewProvider getViewProvider() {
        // One provider is kept per business instance. Its dedupe state is static anyway, so it is
        // shared regardless.
        if (mViewProvider != null) {
            return mViewProvider;
        } else {
            mViewProvider = new LiveRemindViewProvider();
            return mViewProvider;
        }
    }
}
