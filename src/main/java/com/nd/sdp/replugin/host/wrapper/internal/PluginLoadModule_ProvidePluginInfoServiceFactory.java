package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.repo.NDPluginInfoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes NDPluginInfoService as IPluginInfoService through {@link PluginLoadModule#providePluginInfoService}.
 */
public final class PluginLoadModule_ProvidePluginInfoServiceFactory implements Factory<IPluginInfoService> {
  private final PluginLoadModule module;

  private final Provider<NDPluginInfoService> pluginInfoServiceProvider;

  public PluginLoadModule_ProvidePluginInfoServiceFactory(PluginLoadModule module, Provider<NDPluginInfoService> pluginInfoServiceProvider) {
    assert module != null;
    this.module = module;
    assert pluginInfoServiceProvider != null;
    this.pluginInfoServiceProvider = pluginInfoServiceProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginInfoService get() {
    return Preconditions.checkNotNull(
        module.providePluginInfoService(pluginInfoServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginInfoService> create(PluginLoadModule module, Provider<NDPluginInfoService> pluginInfoServiceProvider) {
    return new PluginLoadModule_ProvidePluginInfoServiceFactory(module, pluginInfoServiceProvider);
  }
}
