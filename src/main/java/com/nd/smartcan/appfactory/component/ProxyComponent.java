/*
 * Wraps a component loaded from a RePlugin plugin and runs it under the plugin's Context. The
 * constructor configures the wrapped component with the id, the plugin context and the config bean
 * looked up for that id. Almost every callback is then forwarded, and a caller-supplied Context is
 * replaced with the plugin context. Page lookup goes through FakePageActivity. Page-for-result
 * calls are routed through the plugin's TransferActivity unless the caller already is that
 * activity.
 */
package com.nd.smartcan.appfactory.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.sdp.android.component.plugin.setting.view.FakePageActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.qihoo360.replugin.RePlugin;

/**
 * 插件组件代理
 */
public class ProxyComponent extends ComponentBase {

    /** 组件Id */
    private final String mComponentId;

    /** 插件Context */
    private final Context mPluginContext;

    /** 插件名 */
    private String mPluginName;

    /** 待代理的组件 */
    private ComponentBase mWrapperComponent;
    /** 组件Id参数 */
    private static final String PARAM_COMPONENT = "component_id";

    /** url参数 */
    private static final String PARAM_URL = "url";

    /** requestcode参数 */
    private static final String PARAM_CODE = "code";
    /**
     * 构造函数
     * @param componentId 组件Id
     * @param pluginName 插件名
     * @param component 待代理的组件
     */
    public ProxyComponent(final String componentId, final String pluginName, final ComponentBase component) {
        // The plugin context is fetched before it is handed to the wrapped component, so both
        // share it.
        mComponentId = componentId;

        // 获取插件的Context
        mPluginContext = RePlugin.fetchContext(pluginName);
        mPluginName = pluginName;
        mWrapperComponent = component;
        // setId is set-once, so if the wrapped component already has an id, it keeps its old one
        // and only logs a warning.
        mWrapperComponent.setId(mComponentId);
        mWrapperComponent.setContext(mPluginContext);
        // The config bean comes from the application-wide config manager, keyed by this component
        // id.
        mWrapperComponent.setPropertySource(AppFactory.instance().getConfigManager().getComponentConfigBean(mComponentId));
        this.setContext(mPluginContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        mWrapperComponent.onInit();
    }

    @Override
    public void onDestroy() {
        mWrapperComponent.onDestroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUrl) {
        // The caller's context is ignored; navigation always starts from the plugin context.
        mWrapperComponent.goPage(mPluginContext, pageUrl);
    }

    @Override
    public PageWrapper getPage(Context context,PageUri uri){
        // Does not consult the wrapped component; the page is resolved from the route, component
        // id and plugin name.
        return FakePageActivity.getLoadedPage(uri, mComponentId, mPluginName);
    }


    /**
     * 1、调用方已是插件的TransferActivity时，直接执行组件的goPageForResult。
     * 2、否则通过插件的TransferActivity中转启动目标页面。
     * @param uri 路由地址
     * @param listener 接收返回值的listener
     */
    @Override
    public void goPageForResult(final PageUri uri, ICallBackListener listener) {
        // 判断调用方是否已是插件的中转Activity
        Activity fromActivity = listener.getActivityContext();
        // Compares the exact class name string, so subclasses or renamed transfer activities take
        // the else branch. The listener and its activity must be non-null.
        if (fromActivity.getClass().getName().equals("com.nd.sdp.plugin.TransferActivity")) {
            mWrapperComponent.goPageForResult(uri, listener);
        } else {
            // 使用中转Activity启动目标页面
            ComponentName componentName = new ComponentName(mPluginName, "com.nd.sdp.plugin.TransferActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra(PARAM_URL, uri.getPageUrl());
            intent.putExtra(PARAM_COMPONENT, mComponentId);
            // The request code travels both as an extra and as the request code of the launch, so
            // the transfer activity can reuse it.
            intent.putExtra(PARAM_CODE, listener.getRequestCode());
            RePlugin.startActivityForResult(fromActivity, intent, listener.getRequestCode());
        }
    }

    @Override
    public void afterInit() {
        mWrapperComponent.afterInit();
    }

    @Override
    public void beforeInitByAsyn() {
        mWrapperComponent.beforeInitByAsyn();
    }

    @Override
    public void afterInitByAsyn() {
        mWrapperComponent.afterInitByAsyn();
    }

    @Override
    public boolean enableInitWithBlock() {
        return mWrapperComponent.enableInitWithBlock();
    }

    @Override
    public void initWithBlock() {
        mWrapperComponent.initWithBlock();
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String methodName,
                                         MapScriptable data) {
        // Mutates the caller's SmcContext, so after this call it carries the plugin context.
        smcContext.setContext(mPluginContext);
        return mWrapperComponent.receiveEvent(smcContext, methodName, data);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        // The passed context is discarded in favor of the plugin context.
        return mWrapperComponent.receiveEvent(mPluginContext, methodName, data);
    }

    @Override
    public void onNetWorkChange(MapScriptable data) {
        mWrapperComponent.onNetWorkChange(data);
    }

    @Override
    public void loginEvent(MapScriptable data) {
        mWrapperComponent.loginEvent(data);
    }

    @Override
    public void logOutEvent(MapScriptable data) {
        mWrapperComponent.logOutEvent(data);
    }

    @Override
    public void onSwitchAppAsync(Context context, MapScriptable param) {
        mWrapperComponent.onSwitchAppAsync(mPluginContext, param);
    }

    @Override
    public String getDataDir() {
        // Delegated so the path uses the wrapped component's id and the plugin context.
        return mWrapperComponent.getDataDir();
    }

    @Override
    public String getDataDir(final String uid) {
        return mWrapperComponent.getDataDir(uid);
    }

    @Override
    public Fragment getFragment(Context context, PageUri uri) {
        // The fragment is created against the plugin context, not the caller's.
        return mWrapperComponent.getFragment(mPluginContext, uri);
    }
}
