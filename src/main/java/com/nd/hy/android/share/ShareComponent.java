/*
 * Registers the e-learning share feature with the app factory and turns a share-menu request into
 * the social-share menu event. onInit sets up the helper's dependency graph. afterInit then loads
 * the e-learning configs, calls the helper's create and subscribes to the menu and share-success
 * events. When the menu event arrives, its component URL is passed through the router if the
 * router component exists and its switch is on. The menu event is then fired with those parameters
 * and an analytics event is sent. Only the page name ele-share-in resolves to a page.
 */
package com.nd.hy.android.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.share.constant.EleShareConstants;
import com.nd.hy.android.share.test.EleShareTestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareComponent extends ComponentBase {

    /**
     * Passed twice to registerEvent and compared in receiveEvent, so changing it changes both the
     * subscription and the match.
     */
    private String methname_social_share = "event_ele_social_share_on_menu";
    private String routerComponentId = "com.nd.edu.component.el-router";
    private String propertyRouterSwitch = "router_switch";

    public ShareComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        EleShareAppHelper.getInstance().init(getContext(), getEnvironment(), getComponentConfigBean().getConfigId());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        ElearningConfigs.init(getEnvironment());
        EleShareAppHelper.getInstance().create(getContext());

        AppFactory.instance().registerEvent(getContext(), methname_social_share, getId(), methname_social_share, true);
        AppFactory.instance().registerEvent(getContext(), "socialShare_share_success_event", getId(), "share_sucess_event", true);
    }

    @Override
    public void goPage(android.content.Context context, PageUri uri) {

    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener event) {

    }

    @Override
    public PageWrapper getPage(android.content.Context context, PageUri uri) {
        if ("ele-share-in".equals(uri.getPageName())) {
            return new PageWrapper(EleShareTestActivity.class.getName());
        }
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext appCtx, String eventName, MapScriptable param) {
        return super.receiveEvent(appCtx, eventName, param);
    }

    @Override
    protected MapScriptable receiveEvent(Context appCtx, String eventName, MapScriptable param) {
        // Only the share-menu event is handled here. Its parameters, possibly with a rewritten
        // URL, are forwarded to the social-share menu event and also handed on to the base
        // implementation.
        if (eventName.contentEquals(methname_social_share)) {
            if (isChargeRouteCmp()) {
                param = switchRouteCmp(param);
            }
            AppFactory.instance().triggerEvent(appCtx, "event_socialshare_present_menu", param);
            cloudAtlas(appCtx);
        }
        return super.receiveEvent(appCtx, eventName, param);
    }

    /**
     * Rewrites the SHARE_CMP_URL entry through EleAppFactory.getRouteCmp. A missing key or an
     * empty or null URL leaves the map as it is. The same map object is returned, so the caller's
     * param is changed in place.
     */
    private MapScriptable switchRouteCmp(MapScriptable param) {
        if (param.containsKey(EleShareConstants.SHARE_CMP_URL)) {
            String url = (String) param.get(EleShareConstants.SHARE_CMP_URL);
            if (!TextUtils.isEmpty(url)) {
                url = EleAppFactory.getRouteCmp(url);
                Log.e("ele_share", url);
                param.put(EleShareConstants.SHARE_CMP_URL, url);
            }
        }
        return param;
    }

    /**
     * True only when the router component is installed and its router_switch property is true; the
     * property defaults to false when absent.
     */
    private boolean isChargeRouteCmp() {
        boolean isCharged = false;
        if (AppFactory.instance().getIApfComponent().componentExist(routerComponentId)) {
            isCharged = AppFactory.instance().getComponent(routerComponentId).getComponentConfigBean().getPropertyBool(propertyRouterSwitch, false);
        }
        return isCharged;
    }

    /**
     * Fires an analytics event asking for onEventValue with the e101_share_create id, attaching
     * the current time in milliseconds as a decimal string under op_time.
     */
    private void cloudAtlas(Context ctx) {
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("operate_name", "onEventValue");
        mapScriptable.put("operate_param", "e101_share_create");
        Map<String, String> map = new HashMap<>();
        map.put("op_time", String.valueOf(System.currentTimeMillis()));
        mapScriptable.put("operate_param_map", map);
        AppFactory.instance().triggerEvent(ctx, "appfactory_data_analytics_event", mapScriptable);
    }

    /**
     * 组件销毁，会被组件管理器调用
     */
    @Override
    public void onDestroy() {
        EleShareAppHelper.getInstance().onDestroy(AppContextUtils.getContext());
    }
}
