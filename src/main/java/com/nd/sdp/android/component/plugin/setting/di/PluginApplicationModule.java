/*
 * Maps each plugin-setup interface to an implementation, in most cases by returning the concrete
 * object the graph has already built. Singleton-marked methods yield one object per root graph;
 * providePluginDelegate carries no scope, so each request makes a new delegate. Two bindings
 * create objects themselves: the info fetcher wraps a config fetcher, and the plugin loader comes
 * from calling generate on the loader factory. All methods are static, so the component never
 * needs a module instance.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.PluginDelegate;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentGenerator;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentIniter;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoaderDispatcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentGenerator;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentIniter;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoaderDispatcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWay;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.AppFactoryConfigFetcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.ComponentEntryFetcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.ComponentIDRulerFetcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IComponentEntryFetcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoaderFactory;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginVersionChecker;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginLoaderFactory;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginVersionChecker;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.GateWayEngineName;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PluginApplicationModule {

    public PluginApplicationModule() {
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }

    @Provides
    static IPluginDelegate providePluginDelegate(PluginDelegate pluginDelegate) {
        return pluginDelegate;
    }

    @GateWayEngineName(LoadComponentGateWay.class)
    @Provides
    @Singleton
    static TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask> provideComponentGateWay(LoadComponentGateWay loadComponentGateWay) {
        return loadComponentGateWay;
    }

    @Provides
    @Singleton
    static IComponentLoaderDispatcher provideDispatcher(ComponentLoaderDispatcher dispatcher) {
        return dispatcher;
    }

    @Provides
    @Singleton
    static IPluginInfoFetcher providePluginNameFetcher() {
        return new ComponentIDRulerFetcher(new AppFactoryConfigFetcher());
    }

    @Provides
    @Singleton
    static IComponentEntryFetcher provideComponentEntryFetcher() {
        return new ComponentEntryFetcher();
    }

    @Provides
    @Singleton
    static IPluginLoader providePluginLoader(IPluginLoaderFactory factory) {
        return factory.generate();
    }

    @Provides
    @Singleton
    static IComponentGenerator provideComponentGenerator(ComponentGenerator componentGenerator) {
        return componentGenerator;
    }

    @Provides
    @Singleton
    static IComponentIniter provideComponentRegister(ComponentIniter componentIniter) {
        return componentIniter;
    }

    @Provides
    @Singleton
    static IPluginLoaderFactory providePluginLoaderFactory(PluginLoaderFactory pluginLoaderFactory) {
        return pluginLoaderFactory;
    }

    @Provides
    @Singleton
    static IComponentLoader provideComponentLoader(ComponentLoader componentLoader) {
        return componentLoader;
    }

    @Provides
    @Singleton
    static IPluginVersionChecker provideVersionChecker(PluginVersionChecker pluginVersionChecker) {
        return pluginVersionChecker;
    }
}
