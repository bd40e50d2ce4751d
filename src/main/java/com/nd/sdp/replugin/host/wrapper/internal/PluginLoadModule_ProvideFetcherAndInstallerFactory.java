/*
 * Supplies IPluginFetcherAndInstaller by asking its provider for a RemotePluginFetcherInstaller
 * and passing it through PluginLoadModule.provideFetcherAndInstaller. Consumers therefore receive
 * the remote fetcher-installer under the interface type, and each get call repeats the provider
 * and module calls.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.IPluginFetcherAndInstaller;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch.RemotePluginFetcherInstaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginLoadModule_ProvideFetcherAndInstallerFactory implements Factory<IPluginFetcherAndInstaller> {
  private final PluginLoadModule module;

  private final Provider<RemotePluginFetcherInstaller> remotePluginFetcherInstallerProvider;

  public PluginLoadModule_ProvideFetcherAndInstallerFactory(PluginLoadModule module,
      Provider<RemotePluginFetcherInstaller> remotePluginFetcherInstallerProvider) {
    // These asserts take effect only when the JVM runs with assertions on. Otherwise null
    // arguments are kept and fail later in get.
    assert module != null;
    this.module = module;
    assert remotePluginFetcherInstallerProvider != null;
    this.remotePluginFetcherInstallerProvider = remotePluginFetcherInstallerProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public IPluginFetcherAndInstaller get() {
    // The provider is consulted first, then the module method. A null from the module ends in
    // NullPointerException with the given message rather than a null result.
    return Preconditions.checkNotNull(
        module.provideFetcherAndInstaller(remotePluginFetcherInstallerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginFetcherAndInstaller> create(PluginLoadModule module,
      Provider<RemotePluginFetcherInstaller> remotePluginFetcherInstallerProvider) {
    return new PluginLoadModule_ProvideFetcherAndInstallerFactory(module, remotePluginFetcherInstallerProvider);
  }
}
