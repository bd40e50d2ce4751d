/*
 * Dagger factory for EngineProvider. Each get() creates a new EngineProvider with the no-arg
 * constructor. It then runs the supplied members injector, so all four engine fields are filled
 * before the instance is returned.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.provider;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EngineProvider_Factory implements Factory<EngineProvider> {
  private final MembersInjector<EngineProvider> engineProviderMembersInjector;

  public EngineProvider_Factory(MembersInjector<EngineProvider> engineProviderMembersInjector) {
    assert engineProviderMembersInjector != null;
    this.engineProviderMembersInjector = engineProviderMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public EngineProvider get() {
    // The object must exist before its fields can be injected, because the engines are
    // field-injected rather than constructor parameters. injectMembers hands back the same
    // instance it filled.
    return MembersInjectors.injectMembers(
        engineProviderMembersInjector, new EngineProvider());
  }

  public static Factory<EngineProvider> create(
      MembersInjector<EngineProvider> engineProviderMembersInjector) {
    return new EngineProvider_Factory(engineProviderMembersInjector);
  }
}
