/*
 * Builds PluginDelegate instances for Dagger. get creates a new PluginDelegate through its no-arg
 * constructor and passes it through the members injector, so both @Inject fields are filled before
 * it is returned. Each call yields a new object.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link PluginDelegate} instances.
 */
public final class PluginDelegate_Factory implements Factory<PluginDelegate> {
  private final MembersInjector<PluginDelegate> pluginDelegateMembersInjector;

  public PluginDelegate_Factory(MembersInjector<PluginDelegate> pluginDelegateMembersInjector) {
    // This check runs only when JVM assertions are enabled.
    assert pluginDelegateMembersInjector != null;
    this.pluginDelegateMembersInjector = pluginDelegateMembersInjector;
  }

  @Override
  public PluginDelegate get() {
    return MembersInjectors.injectMembers(
        pluginDelegateMembersInjector, new PluginDelegate());
  }

  public static Factory<PluginDelegate> create(
      MembersInjector<PluginDelegate> pluginDelegateMembersInjector) {
    return new PluginDelegate_Factory(pluginDelegateMembersInjector);
  }
}
