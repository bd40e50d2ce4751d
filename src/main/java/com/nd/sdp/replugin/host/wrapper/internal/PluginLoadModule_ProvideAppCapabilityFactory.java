/*
 * Supplies IAppCapability by taking an AppCapability from its provider and handing it to
 * PluginLoadModule.provideAppCapability, which returns it as the interface. The factory keeps
 * nothing between calls, so every get repeats that whole path.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.AppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginLoadModule_ProvideAppCapabilityFactory implements Factory<IAppCapability> {
  private final PluginLoadModule module;

  private final Provider<AppCapability> appCapabilityProvider;

  public PluginLoadModule_ProvideAppCapabilityFactory(PluginLoadModule module,
      Provider<AppCapability> appCapabilityProvider) {
    // These asserts are checked only with assertions enabled, so in normal runs a null argument is
    // stored silently.
    assert module != null;
    this.module = module;
    assert appCapabilityProvider != null;
    this.appCapabilityProvider = appCapabilityProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public IAppCapability get() {
    // checkNotNull turns a null from the module method into a NullPointerException carrying this
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideAppCapability(appCapabilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only forwards to the constructor.
   */
  public static Factory<IAppCapability> create(PluginLoadModule module,
      Provider<AppCapability> appCapabilityProvider) {
    return new PluginLoadModule_ProvideAppCapabilityFactory(module, appCapabilityProvider);
  }
}
