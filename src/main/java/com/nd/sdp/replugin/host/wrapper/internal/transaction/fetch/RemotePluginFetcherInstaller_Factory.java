/*
 * Builds RemotePluginFetcherInstaller instances for injection. Each get creates a new instance
 * with the no-argument constructor and passes it through the stored members injector, which fills
 * its fields before the instance is returned. Nothing is cached here, so every get yields a
 * distinct object with freshly injected fields.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("all")
public final class RemotePluginFetcherInstaller_Factory implements Factory<RemotePluginFetcherInstaller> {
  private final MembersInjector<RemotePluginFetcherInstaller> remotePluginFetcherInstallerMembersInjector;

  /**
   * The assert rejects a null injector only when assertions are enabled.
   */
  public RemotePluginFetcherInstaller_Factory(MembersInjector<RemotePluginFetcherInstaller> remotePluginFetcherInstallerMembersInjector) {  assert remotePluginFetcherInstallerMembersInjector != null;
    this.remotePluginFetcherInstallerMembersInjector = remotePluginFetcherInstallerMembersInjector;
   if (Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  @Override
  public RemotePluginFetcherInstaller get() {
    return MembersInjectors.injectMembers(remotePluginFetcherInstallerMembersInjector, new RemotePluginFetcherInstaller());
  }

  public static Factory<RemotePluginFetcherInstaller> create(MembersInjector<RemotePluginFetcherInstaller> remotePluginFetcherInstallerMembersInjector) {
    return new RemotePluginFetcherInstaller_Factory(remotePluginFetcherInstallerMembersInjector);
  }
}
