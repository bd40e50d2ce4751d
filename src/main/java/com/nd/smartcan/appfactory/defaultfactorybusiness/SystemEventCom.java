package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.ILoginInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * The app factory's own component (id {@link #ID}): it tells every component about sign-in,
 * sign-out and the home key, and knows the signed-in user. It has no pages.
 */
public class SystemEventCom extends ComponentBase implements ILoginInfo {
    public static final String ID = "KEY_APP_FACTORY_SystemEventCom_ID";
    private static final String TAG = "SystemEventCom";
    private static final String EVENT_LOGIN = "KEY_ADAPTER_LONIN_EVENT";
    private static final String EVENT_LOGOUT = "KEY_ADAPTER_LONIN_OUT_EVENT";
    private static final String EVENT_HOME = "event_system_home_on_click";

    private volatile String mUid;

    /**
     * Tells every component that a user signed in; param carries "uid".
     */
    public void sentLoginEvent(Context context, MapScriptable param) {
        Object uid = param == null ? null : param.get("uid");
        mUid = uid == null ? null : String.valueOf(uid);
        if (uid != null) {
            try {
                AppFactory.instance().setUid(Long.parseLong(mUid));
            } catch (NumberFormatException e) {
                Logger.w(TAG, "uid is not a number: " + mUid);
            }
        }
        AppFactory.instance().triggerEvent(context, EVENT_LOGIN, param);
    }

    /**
     * Tells every component that the user signed out.
     */
    public void sentLogOutEvent(Context context, MapScriptable param) {
        mUid = null;
        AppFactory.instance().setUid(0);
        AppFactory.instance().triggerEvent(context, EVENT_LOGOUT, param);
    }

    /**
     * Tells every component, on worker threads, that the user left the app with the home key or
     * the recent apps key; reason is the system's ("homekey", "recentapps").
     */
    public void onSwitchAppAsync(Context context, String reason) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("reason", reason);
        AppFactory.instance().getIApfEvent().triggerEventAsync(context, EVENT_HOME, param);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Logger.w(TAG, "no page " + pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        Logger.w(TAG, "no page " + pageUri);
    }
}
