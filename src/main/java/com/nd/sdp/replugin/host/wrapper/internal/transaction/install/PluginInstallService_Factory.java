/*
 * Dagger factory for PluginInstallService. Each get() builds a new instance through the
 * no-argument constructor and then runs the members injector, which fills the injected
 * IPluginInfoService field; create() wraps a given injector in a factory.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.install;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PluginInstallService_Factory implements Factory<PluginInstallService> {
  private final MembersInjector<PluginInstallService> pluginInstallServiceMembersInjector;

  public PluginInstallService_Factory(MembersInjector<PluginInstallService> pluginInstallServiceMembersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert pluginInstallServiceMembersInjector != null;
    this.pluginInstallServiceMembersInjector = pluginInstallServiceMembersInjector;
    if(Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  @Override
  public PluginInstallService get() {
    // Returns a new instance on every call. Injection happens after construction, so the field is
    // set only once get() returns.
    return MembersInjectors.injectMembers(
        pluginInstallServiceMembersInjector, new PluginInstallService());
  }

  public static Factory<PluginInstallService> create(MembersInjector<PluginInstallService> pluginInstallServiceMembersInjector) {
    return new PluginInstallService_Factory(pluginInstallServiceMembersInjector);
  }
}
