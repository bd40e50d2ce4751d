/*
 * Plug-in component tied to the app framework's lifecycle. On init it creates the page factory,
 * after init it registers the data providers, and on logout it clears share state through the
 * manager. Page navigation and lookups go to the page factory, and a null URI is ignored. Named
 * actions go to the event factory when it knows them and to the base implementation otherwise, and
 * as a send interceptor it always answers true.
 */
package com.nd.anroid.im.groupshare.component;

import android.content.Context;
import android.text.TextUtils;

import com.nd.anroid.im.groupshare.GroupShareManager;
import com.nd.anroid.im.groupshare.component.event.GSReceiveEventFactory;
import com.nd.anroid.im.groupshare.component.page.ComponentPageFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SendInterceptor;

/**
 * 群共享组件
 */
public class GroupShareComponent extends ComponentBase implements SendInterceptor {

    public static final String TAG = "GroupShareComponent";

    public GroupShareComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        // Called only to create the page factory singleton; the returned instance is discarded.
        ComponentPageFactory.getInstance();
    }

    @Override
    public void onNetWorkChange(MapScriptable param) {
        if(param == null){
            return;
        }
        Object isNetConnect = param.get("key_is_network_connection");

        if(isNetConnect == null){
            return;
        }

        if(!(isNetConnect instanceof Boolean)){
            return;
        }
    }

    @Override
    public void afterInit() {
        // Registration happens here so the data center can answer this plug-in's token,
        // service-name, tenant and settings-item queries.
        GroupShareManager.getInstance().registerDataProvider();
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 去页面
     *
     * @param context
     * @param pageUri
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri != null) {
            ComponentPageFactory.getInstance().goPage(context, pageUri);
        }
    }

    /**
     * 获取页面
     *
     * @param context
     * @param pageUri
     * @return
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null URI yields a null page without reaching the factory.
        return pageUri == null ? null : ComponentPageFactory.getInstance().getPage(context, pageUri);
    }

    /**
     * 去页面得到结果的方法
     *
     * @param page             uri
     * @param callBackListener 返回监听器
     */
    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
    }

    @Override
    public void logOutEvent(MapScriptable paramMap) {
        // The base logout handling runs before the group-share SDK and config are cleared.
        super.logOutEvent(paramMap);
        GroupShareManager.getInstance().logout();
    }

    /**
     * 拦截标志
     *
     * @return true:拦截;返回false,不拦
     */
    @Override
    public boolean intercept() {
        // Always true, so every request this interceptor is asked about is reported as
        // intercepted.
        return true;
    }

    /**
     * 调用Component提供的方法
     *
     * @param context  activity本身
     * @param action   方法名
     * @param paramMap 参数
     * @return
     */
    @Override
    public MapScriptable receiveEvent(Context context, String action, MapScriptable paramMap) {
        // Null or empty actions, and actions the event factory does not contain, fall through to
        // the base class's receiveEvent.
        if (!TextUtils.isEmpty(action)) {
            Logger.d(TAG, "receiveEvent:" + action);
            if (GSReceiveEventFactory.getInstance().containsEvent(action)) {
                return GSReceiveEventFactory.getInstance().onReceiveEvent(context, action, paramMap);
            }
        }
        return super.receiveEvent(context, action, paramMap);
    }

}
