/*
 * Builds LoadComponentGateWay instances for Dagger. get creates a new gateway through its no-arg
 * constructor and runs the members injector on it, so the component loader field is set before
 * either load method is used. Each call yields a new object.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link LoadComponentGateWay} instances.
 */
public final class LoadComponentGateWay_Factory implements Factory<LoadComponentGateWay> {
  private final MembersInjector<LoadComponentGateWay> loadComponentGateWayMembersInjector;

  public LoadComponentGateWay_Factory(
      MembersInjector<LoadComponentGateWay> loadComponentGateWayMembersInjector) {
    // This check runs only when JVM assertions are enabled.
    assert loadComponentGateWayMembersInjector != null;
    this.loadComponentGateWayMembersInjector = loadComponentGateWayMembersInjector;
  }

  @Override
  public LoadComponentGateWay get() {
    return MembersInjectors.injectMembers(
        loadComponentGateWayMembersInjector, new LoadComponentGateWay());
  }

  public static Factory<LoadComponentGateWay> create(
      MembersInjector<LoadComponentGateWay> loadComponentGateWayMembersInjector) {
    return new LoadComponentGateWay_Factory(loadComponentGateWayMembersInjector);
  }
}
