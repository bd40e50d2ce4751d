/*
 * Dagger factory for LoadAppGateWayEngine. Each get() creates a new engine with the no-argument
 * constructor and passes it through the members injector before returning it; create() wraps a
 * given injector in a factory.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.load;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoadAppGateWayEngine_Factory implements Factory<LoadAppGateWayEngine> {
  private final MembersInjector<LoadAppGateWayEngine> loadAppGateWayEngineMembersInjector;

  public LoadAppGateWayEngine_Factory(MembersInjector<LoadAppGateWayEngine> loadAppGateWayEngineMembersInjector) {
    assert loadAppGateWayEngineMembersInjector != null;
    this.loadAppGateWayEngineMembersInjector = loadAppGateWayEngineMembersInjector;
    if(Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  @Override
  public LoadAppGateWayEngine get() {
    // Returns a fresh, injected engine on every call; nothing is cached.
    return MembersInjectors.injectMembers(
        loadAppGateWayEngineMembersInjector, new LoadAppGateWayEngine());
  }

  public static Factory<LoadAppGateWayEngine> create(MembersInjector<LoadAppGateWayEngine> loadAppGateWayEngineMembersInjector) {
    return new LoadAppGateWayEngine_Factory(loadAppGateWayEngineMembersInjector);
  }
}
