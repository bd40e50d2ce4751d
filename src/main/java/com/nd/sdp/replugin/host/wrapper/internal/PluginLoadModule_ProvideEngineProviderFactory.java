/*
 * Supplies IEngineProvider by taking an EngineProvider from its provider and passing it to
 * PluginLoadModule.provideEngineProvider, which returns that same object as the interface. Nothing
 * is stored between calls.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.EngineProvider;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.IEngineProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginLoadModule_ProvideEngineProviderFactory implements Factory<IEngineProvider> {
  private final PluginLoadModule module;

  private final Provider<EngineProvider> engineProvider;

  public PluginLoadModule_ProvideEngineProviderFactory(PluginLoadModule module,
      Provider<EngineProvider> engineProvider) {
    // Without assertions enabled, a null module or provider is accepted here and fails only when
    // get runs.
    assert module != null;
    this.module = module;
    assert engineProvider != null;
    this.engineProvider = engineProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public IEngineProvider get() {
    // A null return from provideEngineProvider is not passed on; checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEngineProvider(engineProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEngineProvider> create(PluginLoadModule module,
      Provider<EngineProvider> engineProvider) {
    return new PluginLoadModule_ProvideEngineProviderFactory(module, engineProvider);
  }
}
