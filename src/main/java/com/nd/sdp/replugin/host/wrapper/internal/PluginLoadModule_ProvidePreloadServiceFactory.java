package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.IPreloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.NDPluginPreloadService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes NDPluginPreloadService as IPreloadService through {@link PluginLoadModule#providePreloadService}.
 */
public final class PluginLoadModule_ProvidePreloadServiceFactory implements Factory<IPreloadService> {
  private final PluginLoadModule module;

  private final Provider<NDPluginPreloadService> preloadServiceProvider;

  public PluginLoadModule_ProvidePreloadServiceFactory(PluginLoadModule module, Provider<NDPluginPreloadService> preloadServiceProvider) {
    assert module != null;
    this.module = module;
    assert preloadServiceProvider != null;
    this.preloadServiceProvider = preloadServiceProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPreloadService get() {
    return Preconditions.checkNotNull(
        module.providePreloadService(preloadServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPreloadService> create(PluginLoadModule module, Provider<NDPluginPreloadService> preloadServiceProvider) {
    return new PluginLoadModule_ProvidePreloadServiceFactory(module, preloadServiceProvider);
  }
}
