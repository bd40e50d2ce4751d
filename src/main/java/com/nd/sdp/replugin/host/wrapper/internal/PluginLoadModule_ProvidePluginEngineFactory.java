package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.IPluginLoadCore;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.PluginLoadCore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes PluginLoadCore as IPluginLoadCore through {@link PluginLoadModule#providePluginEngine}.
 */
public final class PluginLoadModule_ProvidePluginEngineFactory implements Factory<IPluginLoadCore> {
  private final PluginLoadModule module;

  private final Provider<PluginLoadCore> pluginLoadCoreProvider;

  public PluginLoadModule_ProvidePluginEngineFactory(PluginLoadModule module, Provider<PluginLoadCore> pluginLoadCoreProvider) {
    assert module != null;
    this.module = module;
    assert pluginLoadCoreProvider != null;
    this.pluginLoadCoreProvider = pluginLoadCoreProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginLoadCore get() {
    return Preconditions.checkNotNull(
        module.providePluginEngine(pluginLoadCoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginLoadCore> create(PluginLoadModule module, Provider<PluginLoadCore> pluginLoadCoreProvider) {
    return new PluginLoadModule_ProvidePluginEngineFactory(module, pluginLoadCoreProvider);
  }
}
