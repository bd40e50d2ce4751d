package com.nd.hy.android.configs;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The e-learning configuration component (elearning-configs): sets up the service hosts of
 * {@link NewElearningConfigs} at start, loads the tenant project in the background and drops the
 * user's tenant state on logout. It has no pages.
 */
public class ConfigsComponent extends ComponentBase {

    private static final String EVENT_LOGIN = "uc_on_login_success";
    private static final String EVENT_LOGOUT = "uc_on_logout";

    @Override
    public void onInit() {
        super.onInit();
        NewElearningConfigs.init();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        AppFactory.instance().registerEvent(getContext(), EVENT_LOGIN, getId(), EVENT_LOGIN, false);
        AppFactory.instance().registerEvent(getContext(), EVENT_LOGOUT, getId(), EVENT_LOGOUT, false);
        NewElearningConfigs.initTenantProjectInfo();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUrl) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        if (EVENT_LOGIN.equals(eventName)) {
            NewElearningConfigs.initTenantProjectInfo();
        } else if (EVENT_LOGOUT.equals(eventName)) {
            TenantManage.instance().restoreOriginTenant();
            NewElearningConfigs.logout();
        }
        return super.receiveEvent(context, eventName, param);
    }
}
