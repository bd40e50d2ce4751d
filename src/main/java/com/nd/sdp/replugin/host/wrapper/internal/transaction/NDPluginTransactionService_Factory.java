/*
 * Builds a NDPluginTransactionService by calling its constructor and then passing the new object
 * through the given members injector, which fills its injected fields; each get call yields a
 * fresh instance.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NDPluginTransactionService_Factory implements Factory<NDPluginTransactionService> {
  private final MembersInjector<NDPluginTransactionService> nDPluginTransactionServiceMembersInjector;

  public NDPluginTransactionService_Factory(MembersInjector<NDPluginTransactionService> nDPluginTransactionServiceMembersInjector) {  
    // The injector is checked only when Java assertions are enabled.
    assert nDPluginTransactionServiceMembersInjector != null;
    this.nDPluginTransactionServiceMembersInjector = nDPluginTransactionServiceMembersInjector;
  }

  @Override
  public NDPluginTransactionService get() {  
    return MembersInjectors.injectMembers(nDPluginTransactionServiceMembersInjector, new NDPluginTransactionService());
  }

  public static Factory<NDPluginTransactionService> create(MembersInjector<NDPluginTransactionService> nDPluginTransactionServiceMembersInjector) {  
    return new NDPluginTransactionService_Factory(nDPluginTransactionServiceMembersInjector);
  }
}
