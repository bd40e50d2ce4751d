/*
 * Ties the IM connection to the app factory component's lifecycle. On init it registers for two
 * events, the open-tab event and the force-offline event. The connection starts on login or when
 * the open-tab event arrives, and stops on destroy or logout. Logout also clears the message
 * search database before the base class handles the event. A force-offline event triggers a forced
 * account logout. The component offers no pages.
 */
package com.nd.android.coresdk.component;

import android.content.Context;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class IMCoreComponent extends ComponentBase {
    public static final String TAG = "IMCoreComponent";
    private static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    private static final String EVENT_FORCE_OFFLINE = "im_notify_force_offline";//sdp强制掉线事件
    private static final String METHOD_SEND_OPEN_TAB_ACTIVITY = "onOpenTabActivity";

    public IMCoreComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        ChatLog.d(TAG, "onInit: ");
        // The open-tab event is delivered under the callback name onOpenTabActivity, which is why
        // receiveEvent compares against METHOD_SEND_OPEN_TAB_ACTIVITY and not the event name.
        AppFactory.instance().registerEvent(getContext(), EVENT_SEND_OPEN_TAB_ACTIVITY, getId(), METHOD_SEND_OPEN_TAB_ACTIVITY, true);
        // The force-offline event uses its own name as the callback name, so receiveEvent compares
        // it directly.
        AppFactory.instance().registerEvent(getContext(), EVENT_FORCE_OFFLINE, getId(), EVENT_FORCE_OFFLINE, true);
    }

    @Override
    public void onDestroy() {
        ChatLog.d(TAG, "onDestroy: ");
        CoreSdkImpl.getConnectService().stopIM();
    }

    @Override
    public void loginEvent(MapScriptable param) {
        ChatLog.d(TAG, "loginEvent: " + param);
        super.loginEvent(param);
        startIM();
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        ChatLog.d(TAG, "logOutEvent: " + param);
        // The order is: stop the connection, then clear search data, then let the base class
        // finish the logout.
        CoreSdkImpl.getConnectService().stopIM();
        MessageSearchDb.clear();
        super.logOutEvent(param);
    }

    /**
     * Navigation is not supported: goPage and goPageForResult do nothing, and getPage returns
     * null.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }


    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
        ChatLog.d(TAG, "receiveEvent: " + eventName);
        if (METHOD_SEND_OPEN_TAB_ACTIVITY.equals(eventName)) {
            startIM();
        } else if (EVENT_FORCE_OFFLINE.equals(eventName)) {
            UCManager.getInstance().logoutForce();
        }
        // The base class receives every event, including the two handled above.
        return super.receiveEvent(context, eventName, mapScriptable);
    }


    /**
     * Starts IM only when the status is Disconnected; any other status leaves the connection
     * alone, so repeated login and open-tab events do not start it twice.
     */
    private void startIM() {
        IMConnectionLayerStatus status = IMCore.instance.getConnectService().getConnectionStatus();
        if (status == IMConnectionLayerStatus.Disconnected) {
            CoreSdkImpl.getConnectService().startIM();
        }
    }
}
