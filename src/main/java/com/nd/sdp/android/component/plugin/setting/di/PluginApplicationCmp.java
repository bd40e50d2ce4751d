/*
 * Root graph declaration: it injects the application, hands out the plugin delegate, and opens a
 * FakeProxyCmp child graph for each FakeProxyModule passed in. Singleton-marked bindings live as
 * long as the root instance.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.PluginApplication;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = PluginApplicationModule.class)
public interface PluginApplicationCmp {



    void inject(PluginApplication obj);



    IPluginDelegate pluginDelegate();



    FakeProxyCmp fakeProxyCmp(FakeProxyModule fakeProxyModule);



}
