package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes RemotePluginLoadEngine as IPluginLoadEngine<Task> through {@link PluginLoadModule#provideRemotePluginEngine}.
 */
public final class PluginLoadModule_ProvideRemotePluginEngineFactory implements Factory<IPluginLoadEngine<Task>> {
  private final PluginLoadModule module;

  private final Provider<RemotePluginLoadEngine> remotePluginLoadEngineProvider;

  public PluginLoadModule_ProvideRemotePluginEngineFactory(PluginLoadModule module, Provider<RemotePluginLoadEngine> remotePluginLoadEngineProvider) {
    assert module != null;
    this.module = module;
    assert remotePluginLoadEngineProvider != null;
    this.remotePluginLoadEngineProvider = remotePluginLoadEngineProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginLoadEngine<Task> get() {
    return Preconditions.checkNotNull(
        module.provideRemotePluginEngine(remotePluginLoadEngineProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginLoadEngine<Task>> create(PluginLoadModule module, Provider<RemotePluginLoadEngine> remotePluginLoadEngineProvider) {
    return new PluginLoadModule_ProvideRemotePluginEngineFactory(module, remotePluginLoadEngineProvider);
  }
}
