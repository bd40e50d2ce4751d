package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.IPluginLoader;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.PluginLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes PluginLoader as IPluginLoader through {@link PluginLoadModule#providePluginLoader}.
 */
public final class PluginLoadModule_ProvidePluginLoaderFactory implements Factory<IPluginLoader> {
  private final PluginLoadModule module;

  private final Provider<PluginLoader> loaderProvider;

  public PluginLoadModule_ProvidePluginLoaderFactory(PluginLoadModule module, Provider<PluginLoader> loaderProvider) {
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginLoader get() {
    return Preconditions.checkNotNull(
        module.providePluginLoader(loaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginLoader> create(PluginLoadModule module, Provider<PluginLoader> loaderProvider) {
    return new PluginLoadModule_ProvidePluginLoaderFactory(module, loaderProvider);
  }
}
