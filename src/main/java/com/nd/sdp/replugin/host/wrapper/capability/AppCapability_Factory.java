/*
 * Dagger factory for AppCapability. Each get call constructs a new instance and runs the members
 * injector on it, so the Context field is set before the object is returned.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppCapability_Factory implements Factory<AppCapability> {
  private final MembersInjector<AppCapability> appCapabilityMembersInjector;

  public AppCapability_Factory(MembersInjector<AppCapability> appCapabilityMembersInjector) {  
    // Only checked when JVM assertions are enabled; otherwise a null injector fails later, inside
    // get.
    assert appCapabilityMembersInjector != null;
    this.appCapabilityMembersInjector = appCapabilityMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public AppCapability get() {  
    // No caching: every call yields a fresh, injected AppCapability.
    return MembersInjectors.injectMembers(appCapabilityMembersInjector, new AppCapability());
  }

  public static Factory<AppCapability> create(MembersInjector<AppCapability> appCapabilityMembersInjector) {  
    return new AppCapability_Factory(appCapabilityMembersInjector);
  }
}
