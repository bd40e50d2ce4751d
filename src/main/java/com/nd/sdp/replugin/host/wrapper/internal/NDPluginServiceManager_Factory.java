/*
 * Supplies NDPluginServiceManager objects to the component. Each get() creates a manager through
 * its package-private constructor and then runs the members injector to fill its injected service
 * fields.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NDPluginServiceManager_Factory implements Factory<NDPluginServiceManager> {
  private final MembersInjector<NDPluginServiceManager> nDPluginServiceManagerMembersInjector;

  
  /**
   * The injector must not be null; the assert is checked only when assertions are enabled.
   */
  public NDPluginServiceManager_Factory(MembersInjector<NDPluginServiceManager> nDPluginServiceManagerMembersInjector) {  
    assert nDPluginServiceManagerMembersInjector != null;
    this.nDPluginServiceManagerMembersInjector = nDPluginServiceManagerMembersInjector;
    if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
  }

  @Override
  public NDPluginServiceManager get() {  
    // A new manager is built on every call, so a caller that needs one shared manager must keep
    // its own reference.
    return MembersInjectors.injectMembers(nDPluginServiceManagerMembersInjector, new NDPluginServiceManager());
  }

  public static Factory<NDPluginServiceManager> create(MembersInjector<NDPluginServiceManager> nDPluginServiceManagerMembersInjector) {  
    return new NDPluginServiceManager_Factory(nDPluginServiceManagerMembersInjector);
  }
}
