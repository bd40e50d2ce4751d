/*
 * Placeholder component that forwards lifecycle, page, event, environment and data-directory calls
 * to a delegate held in mProxyComponent. The constructor builds a FakeProxyCmp graph for the
 * component ID, passing itself in, and takes that graph's FakeProxyComponent as the first
 * delegate. replaceFakeToReal later swaps the delegate for another ComponentBase, and every
 * forwarding method reads the field at call time, so later calls reach the new component. Several
 * hooks run the base implementation first and then the delegate's, while others forward only.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.sdp.android.component.plugin.setting.PluginApplication;
import com.nd.sdp.android.component.plugin.setting.di.FakeProxyCmp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 占位组件，调用转发给代理组件
 */
public class FakePluginComponent extends ComponentBase implements FakeProxyComponent.IFakeCompleteCallback {

    private final String mComponentId;
    /**
     * Not final because replaceFakeToReal reassigns it after construction.
     */
    private ComponentBase mProxyComponent;

    /**
     * @param componentId 组件的ID，用于创建代理组件
     */
    public FakePluginComponent(String componentId) {
        mComponentId = componentId;
        // This component is passed in with the ID; it implements
        // FakeProxyComponent.IFakeCompleteCallback, whose methods fixContext and replaceFakeToReal
        // are defined below.
        FakeProxyCmp fakeProxyCmp = PluginApplication.INSTANCE.createCmp(mComponentId, this);
        FakeProxyComponent fakeProxyComponent = fakeProxyCmp.fakeProxyComponent();
        // The proxy is injected through the same graph before it is stored and used as the
        // delegate.
        fakeProxyCmp.inject(fakeProxyComponent);
        mProxyComponent = fakeProxyComponent;

        // The condition is always false, so only the class reference in the body remains.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class); // 保留对ImAppFix的引用
        }
    }

    @Override
    public void onInit() {
        // Init and destroy skip the base implementation and run only on the delegate.
        mProxyComponent.onInit();
    }

    @Override
    public void onDestroy() {
        mProxyComponent.onDestroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        mProxyComponent.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return mProxyComponent.getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageURi, ICallBackListener callBack) {
        mProxyComponent.goPageForResult(pageURi, callBack);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable args) {
        // The delegate's protected receiveEvent is reachable here because ComponentBase is in this
        // same package.
        return mProxyComponent.receiveEvent(context, eventName, args);
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable args) {
        return mProxyComponent.receiveEvent(smcContext, eventName, args);
    }

    @Override
    public void afterInit() {
        // The base implementation runs before the delegate's in this and the other hooks that call
        // super.
        super.afterInit();
        mProxyComponent.afterInit();
    }

    @Override
    public void beforeInitByAsyn() {
        super.beforeInitByAsyn();
        mProxyComponent.beforeInitByAsyn();
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        mProxyComponent.afterInitByAsyn();
    }

    @Override
    public boolean enableInitWithBlock() {
        // Only the delegate's answer is returned; the base implementation is not consulted.
        return mProxyComponent.enableInitWithBlock();
    }

    @Override
    public void initWithBlock() {
        super.initWithBlock();
        mProxyComponent.initWithBlock();
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // A fixed debug message is logged on every call before delegating.
        Log.d("FakePluginComponent", "TEST");
        return mProxyComponent.getFragment(context, pageUri);
    }

    @Override
    public void onNetWorkChange(MapScriptable args) {
        super.onNetWorkChange(args);
        mProxyComponent.onNetWorkChange(args);
    }

    @Override
    public void loginInEvent(MapScriptable args) {
        super.loginInEvent(args);
        mProxyComponent.loginInEvent(args);
    }

    @Override
    public void loginEvent(MapScriptable args) {
        super.loginEvent(args);
        mProxyComponent.loginEvent(args);
    }

    @Override
    public void loginOutEvent(MapScriptable args) {
        super.loginOutEvent(args);
        mProxyComponent.loginOutEvent(args);
    }

    @Override
    public void logOutEvent(MapScriptable args) {
        super.logOutEvent(args);
        mProxyComponent.logOutEvent(args);
    }

    @Override
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mProxyComponent.getEnvironment();
    }

    @Override
    public void onSwitchAppAsync(Context context, MapScriptable args) {
        super.onSwitchAppAsync(context, args);
        mProxyComponent.onSwitchAppAsync(context, args);
    }

    @Override
    public String getDataDir() {
        return mProxyComponent.getDataDir();
    }

    @Override
    public String getDataDir(String component) {
        return mProxyComponent.getDataDir(component);
    }

    @Override
    public void fixContext(ComponentBase fakeComponentBase) {
        // Only the context is copied from the given component; the delegate stays as it is.
        setContext(fakeComponentBase.getContext());
    }

    @Override
    public void replaceFakeToReal(ComponentBase fakeComponentBase) {
        // From here on, every forwarding method reaches the given component, and this class no
        // longer holds the previous delegate.
        mProxyComponent = fakeComponentBase;
    }
}
