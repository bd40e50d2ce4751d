/*
 * Dagger factory for PreloadPackageInfoservice. Each get() builds a fresh instance with the no-arg
 * constructor and passes it through the supplied members injector before returning it.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PreloadPackageInfoservice_Factory implements Factory<PreloadPackageInfoservice> {
  private final MembersInjector<PreloadPackageInfoservice> preloadPackageInfoserviceMembersInjector;

  public PreloadPackageInfoservice_Factory(
      MembersInjector<PreloadPackageInfoservice> preloadPackageInfoserviceMembersInjector) {
    // Checked only when assertions are enabled. With assertions off, a null injector is stored and
    // get() fails when it tries to inject members.
    assert preloadPackageInfoserviceMembersInjector != null;
    this.preloadPackageInfoserviceMembersInjector = preloadPackageInfoserviceMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public PreloadPackageInfoservice get() {
    return MembersInjectors.injectMembers(
        preloadPackageInfoserviceMembersInjector, new PreloadPackageInfoservice());
  }

  public static Factory<PreloadPackageInfoservice> create(
      MembersInjector<PreloadPackageInfoservice> preloadPackageInfoserviceMembersInjector) {
    return new PreloadPackageInfoservice_Factory(preloadPackageInfoserviceMembersInjector);
  }
}
