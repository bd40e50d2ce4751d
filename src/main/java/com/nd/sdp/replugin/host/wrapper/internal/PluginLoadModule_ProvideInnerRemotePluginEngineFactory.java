/*
 * Supplies the RemotePluginLoadEngine bound under @EngineName(RemotePluginLoadEngine.class). It
 * requests the IPluginLoadEngine<Task> binding and passes it to provideInnerRemotePluginEngine,
 * which casts it back to RemotePluginLoadEngine, so this key and the interface key lead to the
 * same engine object.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginLoadModule_ProvideInnerRemotePluginEngineFactory implements Factory<RemotePluginLoadEngine> {
  private final PluginLoadModule module;

  private final Provider<IPluginLoadEngine<Task>> remotePluginLoadEngineProvider;

  public PluginLoadModule_ProvideInnerRemotePluginEngineFactory(PluginLoadModule module,
      Provider<IPluginLoadEngine<Task>> remotePluginLoadEngineProvider) {
    // These asserts are enforced only with assertions enabled; otherwise a null module or provider
    // is stored and fails during get.
    assert module != null;
    this.module = module;
    assert remotePluginLoadEngineProvider != null;
    this.remotePluginLoadEngineProvider = remotePluginLoadEngineProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public RemotePluginLoadEngine get() {
    // The cast inside the module method holds only while the IPluginLoadEngine<Task> binding
    // yields a RemotePluginLoadEngine. Any other engine there would make get throw
    // ClassCastException before the null check is reached.
    return Preconditions.checkNotNull(
        module.provideInnerRemotePluginEngine(remotePluginLoadEngineProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemotePluginLoadEngine> create(PluginLoadModule module,
      Provider<IPluginLoadEngine<Task>> remotePluginLoadEngineProvider) {
    return new PluginLoadModule_ProvideInnerRemotePluginEngineFactory(module, remotePluginLoadEngineProvider);
  }
}
