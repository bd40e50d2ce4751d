package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPreloadPackageInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PreloadPackageInfoservice;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes PreloadPackageInfoservice as IPreloadPackageInfoService through {@link PluginLoadModule#providePreloadPluginVersionService}.
 */
public final class PluginLoadModule_ProvidePreloadPluginVersionServiceFactory implements Factory<IPreloadPackageInfoService> {
  private final PluginLoadModule module;

  private final Provider<PreloadPackageInfoservice> preloadPackageInfoserviceProvider;

  public PluginLoadModule_ProvidePreloadPluginVersionServiceFactory(PluginLoadModule module, Provider<PreloadPackageInfoservice> preloadPackageInfoserviceProvider) {
    assert module != null;
    this.module = module;
    assert preloadPackageInfoserviceProvider != null;
    this.preloadPackageInfoserviceProvider = preloadPackageInfoserviceProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPreloadPackageInfoService get() {
    return Preconditions.checkNotNull(
        module.providePreloadPluginVersionService(preloadPackageInfoserviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPreloadPackageInfoService> create(PluginLoadModule module, Provider<PreloadPackageInfoservice> preloadPackageInfoserviceProvider) {
    return new PluginLoadModule_ProvidePreloadPluginVersionServiceFactory(module, preloadPackageInfoserviceProvider);
  }
}
