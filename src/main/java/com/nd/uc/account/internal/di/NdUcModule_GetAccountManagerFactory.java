/*
 * Adapts NdUcModule.getAccountManager to Dagger's Factory interface. get() calls the module method
 * on every call without caching and throws NullPointerException if the method returns null.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetAccountManagerFactory implements Factory<AccountManager> {
  private final NdUcModule module;

  public NdUcModule_GetAccountManagerFactory(NdUcModule module) {
    assert module != null;
    this.module = module;
      if (false) {
          System.out.println(ImAppFix.class);
      }

  }

  @Override
  public AccountManager get() {
    // Caching comes from the ScopedProvider that DaggerNdUcCmp wraps around this factory, not from
    // here.
    return Preconditions.checkNotNull(
        module.getAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(NdUcModule module) {
    return new NdUcModule_GetAccountManagerFactory(module);
  }
}
