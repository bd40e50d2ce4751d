/*
 * Dagger factory for PluginLoader using constructor injection. Each get() asks the provider for a
 * LoadAppGateWayEngine and builds a new PluginLoader around it.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.load;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PluginLoader_Factory implements Factory<PluginLoader> {
  private final Provider<LoadAppGateWayEngine> loadAppGateWayEngineProvider;

  public PluginLoader_Factory(Provider<LoadAppGateWayEngine> loadAppGateWayEngineProvider) {
    assert loadAppGateWayEngineProvider != null;
    this.loadAppGateWayEngineProvider = loadAppGateWayEngineProvider;
    if(Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  @Override
  public PluginLoader get() {
    // Provider.get() runs on every call, so loaders share an engine only if the provider returns
    // the same one.
    return new PluginLoader(loadAppGateWayEngineProvider.get());
  }

  public static Factory<PluginLoader> create(Provider<LoadAppGateWayEngine> loadAppGateWayEngineProvider) {
    return new PluginLoader_Factory(loadAppGateWayEngineProvider);
  }
}
