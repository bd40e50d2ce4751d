/*
 * Binds the plugin-loading interfaces to their concrete classes for PluginLoadComponent. Each
 * @Provides method takes an instance Dagger builds for the concrete type and returns it as the
 * interface, so consumers depend only on the interfaces. Most bindings carry the @PluginLoad
 * scope, so one component hands out a single shared instance of each, while Context and
 * IAppCapability are unscoped. Engine bindings are also marked with @EngineName or
 * @GateWayEngineName qualifiers that name the engine class, and an injection point must carry the
 * same qualifier to receive them.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.AppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.download.IDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.download.NDPluginDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.repo.NDPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.GateWayEngineName;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.NDPluginTransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.PreloadTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.ProgressiveTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.DownloadAndInstallTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.LoadTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.IPluginLoadCore;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.PluginLoadCore;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.DownloadAndInstallGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.EngineName;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.UIPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.IPluginFetcherAndInstaller;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.RemotePluginFetcherInstaller;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.IPluginInstallService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.PluginInstallService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.IPluginLoader;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.LoadAppGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.PluginLoader;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.IPreloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.NDPluginPreloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.EngineProvider;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.IEngineProvider;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPreloadPackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PreloadPackageInfoservice;

import dagger.Provides;

@dagger.Module
@Keep
public class PluginLoadModule {

    /**
     * Holds the Context captured at construction, which provideContext returns unchanged. The
     * module keeps no other state.
     */
    private Context mContext;

    /**
     * Because this constructor needs a Context, Dagger cannot create the module by itself, so
     * whoever builds PluginLoadComponent must pass in a PluginLoadModule instance.
     */
    public PluginLoadModule(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * This binding is unscoped, but it returns the one stored Context every time, so every
     * consumer in the component sees the Context given to the constructor.
     */
    @Provides
    Context provideContext() {
        return mContext;
    }

    @PluginLoad
    @Provides
    IPackageInfoService providePluginVersionService(PackageInfoService packageInfoService){
        return packageInfoService;
    }

    @PluginLoad
    @Provides
    IPreloadPackageInfoService providePreloadPluginVersionService(PreloadPackageInfoservice preloadPackageInfoservice){
        return preloadPackageInfoservice;
    }

    @PluginLoad
    @Provides
    IPluginInfoService providePluginInfoService(NDPluginInfoService pluginInfoService){
        return pluginInfoService;
    }

    @PluginLoad
    @Provides
    IPluginInstallService provideInstallService(PluginInstallService service){
        return service;
    }

    @PluginLoad
    @Provides
    IPluginLoader providePluginLoader(PluginLoader loader){
        return loader;
    }

    @PluginLoad
    @Provides
    IDownloadService provideDownloadService(NDPluginDownloadService downloadService){
        return downloadService;
    }

    @PluginLoad
    @Provides
    IPreloadService providePreloadService(NDPluginPreloadService preloadService){
        return preloadService;
    }

    @PluginLoad
    @Provides
    ITransactionService provideTransactionService(NDPluginTransactionService transactionService){
        return transactionService;
    }

    @PluginLoad
    @Provides
    IPluginFetcherAndInstaller provideFetcherAndInstaller(RemotePluginFetcherInstaller remotePluginFetcherInstaller) {
        return remotePluginFetcherInstaller;
    }

    @PluginLoad
    @Provides
    IPluginLoadCore providePluginEngine(PluginLoadCore pluginLoadCore) {
        return pluginLoadCore;
    }

    @Provides
    IAppCapability provideAppCapability(AppCapability appCapability){
        return appCapability;
    }

    @PluginLoad
    @Provides
    IEngineProvider provideEngineProvider(EngineProvider engineProvider) {
        return engineProvider;
    }

    /**
     * Asks for the IPluginLoadEngine<Task> binding and casts it back, so this qualified
     * RemotePluginLoadEngine is the same scoped instance that the interface binding hands out
     * within one component. The cast holds only while provideRemotePluginEngine returns a
     * RemotePluginLoadEngine.
     */
    @PluginLoad
    @EngineName(RemotePluginLoadEngine.class)
    @Provides
    RemotePluginLoadEngine provideInnerRemotePluginEngine(IPluginLoadEngine<Task> remotePluginLoadEngine) {
        return (RemotePluginLoadEngine) remotePluginLoadEngine;
    }

    /**
     * The unqualified IPluginLoadEngine<Task> key resolves to RemotePluginLoadEngine, and
     * provideInnerRemotePluginEngine relies on that. Binding this key to another engine class
     * would make that cast throw ClassCastException.
     */
    @PluginLoad
    @Provides
    IPluginLoadEngine<Task> provideRemotePluginEngine(RemotePluginLoadEngine remotePluginLoadEngine) {
        return remotePluginLoadEngine;
    }

    @PluginLoad
    @EngineName(UIPluginLoadEngine.class)
    @Provides
    IPluginLoadEngine<UITask> provideUIEngine(UIPluginLoadEngine pluginLoadEngine) {
        return pluginLoadEngine;
    }

    @PluginLoad
    @EngineName(PreloadLoadEngine.class)
    @Provides
    IPluginLoadEngine<PreloadTask> providePreLoadEngine(PreloadLoadEngine preloadLoadEngine) {
        return preloadLoadEngine;
    }

    @PluginLoad
    @GateWayEngineName(DownloadAndInstallGateWayEngine.class)
    @Provides
    TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>> provideDownloadAndInstallGateWayEngine(DownloadAndInstallGateWayEngine gateWayEngine) {
        return gateWayEngine;
    }

    @PluginLoad
    @GateWayEngineName(LoadAppGateWayEngine.class)
    @Provides
    TaskGateWayEngine<String, Task, LoadTask> provideLoadAppGateWay(LoadAppGateWayEngine loadAppGateWayEngine) {
        return loadAppGateWayEngine;
    }

    @PluginLoad
    @EngineName(ProgressivePluginLoadEngine.class)
    @Provides
    IPluginLoadEngine<ProgressiveTask> provideProgressiveLoadEngine(ProgressivePluginLoadEngine progressivePluginLoadEngine) {
        return progressivePluginLoadEngine;
    }
}
