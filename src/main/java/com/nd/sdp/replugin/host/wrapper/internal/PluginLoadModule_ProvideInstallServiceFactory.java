/*
 * Supplies IPluginInstallService by taking a PluginInstallService from its provider and handing it
 * to PluginLoadModule.provideInstallService. That method returns the same object as the interface,
 * and each get repeats both calls.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.IPluginInstallService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.PluginInstallService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginLoadModule_ProvideInstallServiceFactory implements Factory<IPluginInstallService> {
  private final PluginLoadModule module;

  private final Provider<PluginInstallService> serviceProvider;

  public PluginLoadModule_ProvideInstallServiceFactory(PluginLoadModule module,
      Provider<PluginInstallService> serviceProvider) {
    // These null checks apply only when assertions are enabled, so in ordinary runs a null
    // argument fails later, inside get.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public IPluginInstallService get() {
    // checkNotNull rejects a null from provideInstallService with a NullPointerException carrying
    // this message, so callers never receive null from this factory.
    return Preconditions.checkNotNull(
        module.provideInstallService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginInstallService> create(PluginLoadModule module,
      Provider<PluginInstallService> serviceProvider) {
    return new PluginLoadModule_ProvideInstallServiceFactory(module, serviceProvider);
  }
}
