/*
 * Builds the plugin-loading object graph for one PluginLoadModule and hands out its top-level
 * NDPluginServiceManager. The Builder must be given the module before build() is called. The
 * constructor then runs initialize(), which links each provider to the providers it depends on:
 * the Context first, then the plugin info, download, install and fetch services, the load engines,
 * the load core, and finally the transaction and preload services. Providers wrapped in
 * ScopedProvider keep the first object they produce, so those services are shared by every
 * consumer within one component instance. The unwrapped providers go back to their factory on each
 * get().
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.AppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.AppCapability_Factory;
import com.nd.sdp.replugin.host.wrapper.capability.AppCapability_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.download.IDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.download.NDPluginDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.download.NDPluginDownloadService_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.repo.NDPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.repo.NDPluginInfoService_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.NDPluginTransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.NDPluginTransactionService_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.NDPluginTransactionService_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.DownloadAndInstallTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.IPluginLoadCore;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.PluginLoadCore;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.PluginLoadCore_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.PluginLoadCore_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.DownloadAndInstallGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.DownloadAndInstallGateWayEngine_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.DownloadAndInstallGateWayEngine_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.UIPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.UIPluginLoadEngine_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.UIPluginLoadEngine_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.IPluginFetcherAndInstaller;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.RemotePluginFetcherInstaller;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.RemotePluginFetcherInstaller_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.RemotePluginFetcherInstaller_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.IPluginInstallService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.PluginInstallService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.PluginInstallService_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.PluginInstallService_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.IPluginLoader;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.LoadAppGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.LoadAppGateWayEngine_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.PluginLoader;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.PluginLoader_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.IPreloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.NDPluginPreloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.NDPluginPreloadService_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.NDPluginPreloadService_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.EngineProvider;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.EngineProvider_Factory;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.EngineProvider_MembersInjector;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.IEngineProvider;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPreloadPackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PreloadPackageInfoservice;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PreloadPackageInfoservice_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * All fields are assigned once in initialize() and not reassigned afterwards, so serviceManager()
 * can be called as soon as the constructor returns.
 */
public final class DaggerPluginLoadComponent implements PluginLoadComponent {
  private MembersInjector<ProgressivePluginLoadEngine> progressivePluginLoadEngineMembersInjector;

  private Provider<ProgressivePluginLoadEngine> progressivePluginLoadEngineProvider;

  private MembersInjector<PreloadLoadEngine> preloadLoadEngineMembersInjector;

  private Provider<PreloadLoadEngine> preloadLoadEngineProvider;

  private MembersInjector<AppCapability> appCapabilityMembersInjector;

  private Provider<AppCapability> appCapabilityProvider;

  private Provider<IAppCapability> provideAppCapabilityProvider;

  private MembersInjector<UIPluginLoadEngine> uIPluginLoadEngineMembersInjector;

  private Provider<UIPluginLoadEngine> uIPluginLoadEngineProvider;

  private MembersInjector<RemotePluginLoadEngine> remotePluginLoadEngineMembersInjector;

  private Provider<RemotePluginLoadEngine> remotePluginLoadEngineProvider;

  /**
   * Scoped remote engine typed as IPluginLoadEngine<Task>; provideInnerRemotePluginEngineProvider
   * is built from it.
   */
  private Provider<IPluginLoadEngine<Task>> provideRemotePluginEngineProvider;

  /**
   * Derived from provideRemotePluginEngineProvider through the module and wrapped in
   * ScopedProvider again, so the UI, preload and progressive engines all get the same object from
   * this provider.
   */
  private Provider<RemotePluginLoadEngine> provideInnerRemotePluginEngineProvider;

  private MembersInjector<EngineProvider> engineProviderMembersInjector;

  private Provider<EngineProvider> engineProvider;

  private Provider<IEngineProvider> provideEngineProvider;

  private MembersInjector<PluginLoadCore> pluginLoadCoreMembersInjector;

  private Provider<PluginLoadCore> pluginLoadCoreProvider;

  private Provider<IPluginLoadCore> providePluginEngineProvider;

  private MembersInjector<DownloadAndInstallGateWayEngine> downloadAndInstallGateWayEngineMembersInjector;

  private Provider<DownloadAndInstallGateWayEngine> downloadAndInstallGateWayEngineProvider;

  /**
   * Scoped gateway engine typed by Period, Task and DownloadAndInstallTask<Task>; it is the only
   * dependency given to the remote engine's injector.
   */
  private Provider<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> provideDownloadAndInstallGateWayEngineProvider;

  private MembersInjector<RemotePluginFetcherInstaller> remotePluginFetcherInstallerMembersInjector;

  private Provider<RemotePluginFetcherInstaller> remotePluginFetcherInstallerProvider;

  private Provider<IPluginFetcherAndInstaller> provideFetcherAndInstallerProvider;

  private MembersInjector<PluginInstallService> pluginInstallServiceMembersInjector;

  private Provider<PluginInstallService> pluginInstallServiceProvider;

  private Provider<IPluginInstallService> provideInstallServiceProvider;

  private Provider<NDPluginDownloadService> nDPluginDownloadServiceProvider;

  private Provider<IDownloadService> provideDownloadServiceProvider;

  private MembersInjector<NDPluginTransactionService> nDPluginTransactionServiceMembersInjector;

  /**
   * Context source used by most services here; it is not wrapped in ScopedProvider, so each get()
   * goes back to the module factory.
   */
  private Provider<Context> provideContextProvider;

  private Provider<NDPluginTransactionService> nDPluginTransactionServiceProvider;

  private Provider<ITransactionService> provideTransactionServiceProvider;

  private Provider<NDPluginInfoService> nDPluginInfoServiceProvider;

  private Provider<IPluginInfoService> providePluginInfoServiceProvider;

  private Provider<PluginLoader> pluginLoaderProvider;

  private Provider<LoadAppGateWayEngine> loadAppGateWayEngineProvider;

  private Provider<IPluginLoader> providePluginLoaderProvider;

  private Provider<PreloadPackageInfoservice> preloadPackageInfoserviceProvider;

  private Provider<IPreloadPackageInfoService> providePreloadPluginVersionServiceProvider;

  private Provider<NDPluginPreloadService> nDPluginPreloadServiceProvider;

  private Provider<IPreloadService> providePreloadServiceProvider;

  private MembersInjector<NDPluginPreloadService> nDPluginPreloadServiceMembersInjector;

  private MembersInjector<NDPluginServiceManager> nDPluginServiceManagerMembersInjector;

  /**
   * Not scoped, so every serviceManager() call gets a new NDPluginServiceManager, while the
   * preload, transaction and info services injected into it come from scoped providers and stay
   * the same across calls.
   */
  private Provider<NDPluginServiceManager> nDPluginServiceManagerProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * module is set; the assert is checked only when Java assertions are enabled.
   */
  private DaggerPluginLoadComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
  }

  /**
   * Returns a fresh Builder with no module set, so build() fails until pluginLoadModule() has been
   * called.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each assignment reads only fields assigned on earlier lines, so the order follows the
   * dependency chain; moving a line above a provider it uses would hand null to a factory.
   * builder.pluginLoadModule is read as each line runs, so assigning a different module to the
   * builder after construction does not rewire this component.
   */
  private void initialize(final Builder builder) {  
    // Everything that needs a Context draws it from this provider, which is why it is created
    // first.
    this.provideContextProvider = PluginLoadModule_ProvideContextFactory.create(builder.pluginLoadModule);
    this.nDPluginInfoServiceProvider = NDPluginInfoService_Factory.create(provideContextProvider);
    // Scoped, so the plugin info service is one shared object for the install service, the
    // download-and-install gateway, the preload service and the service manager.
    this.providePluginInfoServiceProvider = ScopedProvider.create(PluginLoadModule_ProvidePluginInfoServiceFactory.create(builder.pluginLoadModule, nDPluginInfoServiceProvider));
    // A no-op members injector is passed, so no fields of a new LoadAppGateWayEngine are injected
    // after construction.
    this.loadAppGateWayEngineProvider = LoadAppGateWayEngine_Factory.create(MembersInjectors.<LoadAppGateWayEngine>noOp());
    this.pluginLoaderProvider = PluginLoader_Factory.create(loadAppGateWayEngineProvider);
    this.providePluginLoaderProvider = ScopedProvider.create(PluginLoadModule_ProvidePluginLoaderFactory.create(builder.pluginLoadModule, pluginLoaderProvider));
    this.nDPluginDownloadServiceProvider = NDPluginDownloadService_Factory.create(provideContextProvider);
    this.provideDownloadServiceProvider = ScopedProvider.create(PluginLoadModule_ProvideDownloadServiceFactory.create(builder.pluginLoadModule, nDPluginDownloadServiceProvider));
    // The install service receives the scoped plugin info service through its members injector
    // rather than through its constructor.
    this.pluginInstallServiceMembersInjector = PluginInstallService_MembersInjector.create(providePluginInfoServiceProvider);
    this.pluginInstallServiceProvider = PluginInstallService_Factory.create(pluginInstallServiceMembersInjector);
    this.provideInstallServiceProvider = ScopedProvider.create(PluginLoadModule_ProvideInstallServiceFactory.create(builder.pluginLoadModule, pluginInstallServiceProvider));
    // The fetcher-installer is given the scoped download and install providers, so every fetcher
    // draws the same download and install services.
    this.remotePluginFetcherInstallerMembersInjector = RemotePluginFetcherInstaller_MembersInjector.create(provideDownloadServiceProvider, provideInstallServiceProvider);
    this.remotePluginFetcherInstallerProvider = RemotePluginFetcherInstaller_Factory.create(remotePluginFetcherInstallerMembersInjector);
    this.provideFetcherAndInstallerProvider = ScopedProvider.create(PluginLoadModule_ProvideFetcherAndInstallerFactory.create(builder.pluginLoadModule, remotePluginFetcherInstallerProvider));
    this.downloadAndInstallGateWayEngineMembersInjector = DownloadAndInstallGateWayEngine_MembersInjector.create(provideFetcherAndInstallerProvider, providePluginInfoServiceProvider);
    this.downloadAndInstallGateWayEngineProvider = DownloadAndInstallGateWayEngine_Factory.create(downloadAndInstallGateWayEngineMembersInjector);
    this.provideDownloadAndInstallGateWayEngineProvider = ScopedProvider.create(PluginLoadModule_ProvideDownloadAndInstallGateWayEngineFactory.create(builder.pluginLoadModule, downloadAndInstallGateWayEngineProvider));
    // The remote engine's only injected dependency is the scoped download-and-install gateway
    // built just above.
    this.remotePluginLoadEngineMembersInjector = RemotePluginLoadEngine_MembersInjector.create(provideDownloadAndInstallGateWayEngineProvider);
    this.remotePluginLoadEngineProvider = RemotePluginLoadEngine_Factory.create(remotePluginLoadEngineMembersInjector);
    this.provideRemotePluginEngineProvider = ScopedProvider.create(PluginLoadModule_ProvideRemotePluginEngineFactory.create(builder.pluginLoadModule, remotePluginLoadEngineProvider));
    this.provideInnerRemotePluginEngineProvider = ScopedProvider.create(PluginLoadModule_ProvideInnerRemotePluginEngineFactory.create(builder.pluginLoadModule, provideRemotePluginEngineProvider));
    this.appCapabilityMembersInjector = AppCapability_MembersInjector.create(provideContextProvider);
    this.appCapabilityProvider = AppCapability_Factory.create(appCapabilityMembersInjector);
    // Unlike its neighbours this provider is not wrapped in ScopedProvider, so the UI engine,
    // transaction service and preload service each trigger the module's capability factory
    // separately.
    this.provideAppCapabilityProvider = PluginLoadModule_ProvideAppCapabilityFactory.create(builder.pluginLoadModule, appCapabilityProvider);
    // The UI engine needs the Context, the scoped inner remote engine and the app capability.
    this.uIPluginLoadEngineMembersInjector = UIPluginLoadEngine_MembersInjector.create(provideContextProvider, provideInnerRemotePluginEngineProvider, provideAppCapabilityProvider);
    this.uIPluginLoadEngineProvider = UIPluginLoadEngine_Factory.create(uIPluginLoadEngineMembersInjector);
    // The preload engine here and the progressive engine below delegate to the same scoped inner
    // remote engine as the UI engine.
    this.preloadLoadEngineMembersInjector = PreloadLoadEngine_MembersInjector.create(provideInnerRemotePluginEngineProvider);
    this.preloadLoadEngineProvider = PreloadLoadEngine_Factory.create(preloadLoadEngineMembersInjector);
    this.progressivePluginLoadEngineMembersInjector = ProgressivePluginLoadEngine_MembersInjector.create(provideInnerRemotePluginEngineProvider);
    this.progressivePluginLoadEngineProvider = ProgressivePluginLoadEngine_Factory.create(progressivePluginLoadEngineMembersInjector);
    // EngineProvider receives the plain remotePluginLoadEngineProvider, not the
    // ScopedProvider-wrapped provideRemotePluginEngineProvider, so its remote engine comes from
    // the unscoped factory.
    this.engineProviderMembersInjector = EngineProvider_MembersInjector.create(uIPluginLoadEngineProvider, preloadLoadEngineProvider, progressivePluginLoadEngineProvider, remotePluginLoadEngineProvider);
    this.engineProvider = EngineProvider_Factory.create(engineProviderMembersInjector);
    this.provideEngineProvider = ScopedProvider.create(PluginLoadModule_ProvideEngineProviderFactory.create(builder.pluginLoadModule, engineProvider));
    // The load core depends on the plugin loader and the engine provider, both scoped.
    this.pluginLoadCoreMembersInjector = PluginLoadCore_MembersInjector.create(providePluginLoaderProvider, provideEngineProvider);
    this.pluginLoadCoreProvider = PluginLoadCore_Factory.create(pluginLoadCoreMembersInjector);
    this.providePluginEngineProvider = ScopedProvider.create(PluginLoadModule_ProvidePluginEngineFactory.create(builder.pluginLoadModule, pluginLoadCoreProvider));
    // The transaction service sits on top of the scoped load core and also takes the Context and
    // the app capability.
    this.nDPluginTransactionServiceMembersInjector = NDPluginTransactionService_MembersInjector.create(providePluginEngineProvider, provideContextProvider, provideAppCapabilityProvider);
    this.nDPluginTransactionServiceProvider = NDPluginTransactionService_Factory.create(nDPluginTransactionServiceMembersInjector);
    this.provideTransactionServiceProvider = ScopedProvider.create(PluginLoadModule_ProvideTransactionServiceFactory.create(builder.pluginLoadModule, nDPluginTransactionServiceProvider));
    // As with the load-app gateway, no fields of the preload package info service are injected.
    this.preloadPackageInfoserviceProvider = PreloadPackageInfoservice_Factory.create(MembersInjectors.<PreloadPackageInfoservice>noOp());
    this.providePreloadPluginVersionServiceProvider = ScopedProvider.create(PluginLoadModule_ProvidePreloadPluginVersionServiceFactory.create(builder.pluginLoadModule, preloadPackageInfoserviceProvider));
    // The preload service needs five providers, including the scoped transaction service, so it
    // must be built after the transaction provider above.
    this.nDPluginPreloadServiceMembersInjector = NDPluginPreloadService_MembersInjector.create(provideContextProvider, providePluginInfoServiceProvider, provideTransactionServiceProvider, providePreloadPluginVersionServiceProvider, provideAppCapabilityProvider);
    this.nDPluginPreloadServiceProvider = NDPluginPreloadService_Factory.create(nDPluginPreloadServiceMembersInjector);
    this.providePreloadServiceProvider = ScopedProvider.create(PluginLoadModule_ProvidePreloadServiceFactory.create(builder.pluginLoadModule, nDPluginPreloadServiceProvider));
    // The service manager is the last link and reads the preload, transaction and info providers,
    // so these lines must stay at the end.
    this.nDPluginServiceManagerMembersInjector = NDPluginServiceManager_MembersInjector.create(providePreloadServiceProvider, provideTransactionServiceProvider, providePluginInfoServiceProvider);
    this.nDPluginServiceManagerProvider = NDPluginServiceManager_Factory.create(nDPluginServiceManagerMembersInjector);
  }

  /**
   * Each call goes through the unscoped manager provider and returns a newly injected manager.
   */
  @Override
  public NDPluginServiceManager serviceManager() {  
    return nDPluginServiceManagerProvider.get();
  }

  /**
   * Collects the single required module before the component is built.
   */
  public static final class Builder {
    private PluginLoadModule pluginLoadModule;
    
    private Builder() {  
      if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }
    
    /**
     * The module is checked here rather than in the constructor, so a missing module fails with an
     * IllegalStateException whose message names PluginLoadModule.
     */
    public PluginLoadComponent build() {  
      if (pluginLoadModule == null) {
        throw new IllegalStateException(PluginLoadModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPluginLoadComponent(this);
    }
    
    /**
     * Null is rejected at once by Preconditions.checkNotNull, which throws a NullPointerException;
     * calling this twice keeps the last module.
     */
    public Builder pluginLoadModule(PluginLoadModule pluginLoadModule) {  
      this.pluginLoadModule = Preconditions.checkNotNull(pluginLoadModule);
      return this;
    }
  }
}
