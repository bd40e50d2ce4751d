/*
 * Hooks the sensitive-word filter into the app framework's component lifecycle. After asynchronous
 * init it adds the React package and registers two events. A pushed config update is parsed and
 * handed to SensitiveRefreshManager, while a restored network connection or a login uploads the
 * stored check history. Login also asks the detector to refresh its config, and logout clears its
 * data. The component offers no pages: the navigation callbacks do nothing and getPage returns
 * null.
 */
package com.nd.android.censorsdk;

import android.content.Context;

import com.nd.android.censorsdk.bean.ProductConfigurationBean;
import com.nd.android.censorsdk.bridge.SensitiveWordFilterReactPackage;
import com.nd.android.censorsdk.manager.SensitiveRefreshManager;
import com.nd.android.censorsdk.manager.UploadSensitiveCheckHistoryManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public class CensorComponent extends ComponentBase {

    private static final String TAG = CensorComponent.class.getName();

    @Override
    public void onInit() {
    }

    @Override
    public void afterInitByAsyn() {
        // The React package is added before the events are registered, both only after
        // asynchronous init.
        NdReactInstanceManager.getInstance().addReactPackage(new SensitiveWordFilterReactPackage());
        registerEvent();
    }

    private void registerEvent() {
        // receiveEvent tests for the exact string passed as the fourth argument here, including
        // its space, not for the first event name.
        AppFactory.instance().registerEvent(getContext(), "social_word_config_update", getId()
                , "social_word_config _update", true);
        AppFactory.instance().registerEvent(getContext(), "android.net.conn.CONNECTIVITY_CHANGE", getId()
                , "netWorkConnection", false);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String name, MapScriptable mapScriptable) {
        if ("social_word_config _update".equals(name)) {
            pushToRefreshProductWordConfig(mapScriptable);
        }
        // The base implementation's result is returned for every event, including the one handled
        // above.
        return super.receiveEvent(context, name, mapScriptable);
    }

    private void pushToRefreshProductWordConfig(MapScriptable mapScriptable) {
        try {
            // The "content" entry is turned into text with String.valueOf and parsed into the
            // bean. A null parse result is skipped, and a ResourceException is only logged, so
            // refreshTarget is not called for that push.
            ProductConfigurationBean pushDataContentInfo = ClientResourceUtils.stringToObj(String.valueOf
                    (mapScriptable.get("content")), ProductConfigurationBean.class);
            if (null != pushDataContentInfo) {
                SensitiveRefreshManager.refreshTarget(getContext(), pushDataContentInfo);
            }
        } catch (ResourceException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
    }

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
    public void onNetWorkChange(MapScriptable mapScriptable) {
        // Uploads only when a map arrives and its connection flag is true.
        if (null != mapScriptable && (boolean) mapScriptable.get("key_is_network_connection")) {
            UploadSensitiveCheckHistoryManager.uploadSensitiveCheckHistory();
        }
    }

    @Override
    public void loginEvent(MapScriptable param) {
        super.loginEvent(param);
        // Login both refreshes the detector's config and uploads pending history; logout below
        // clears the detector's data instead.
        SensitiveWordDetector.INSTANCE.checkRefreshSensitiveConfig();
        UploadSensitiveCheckHistoryManager.uploadSensitiveCheckHistory();
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
        SensitiveWordDetector.INSTANCE.clearAllData();
        Logger.d(TAG, "censor log out");
    }
}
