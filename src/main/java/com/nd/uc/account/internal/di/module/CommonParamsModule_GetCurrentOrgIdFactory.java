/*
 * Provides the @OrgId long by calling getCurrentOrgId of CommonParamsModule with an
 * AuthenticationManager fetched from a provider on every get(); create() only bundles the module
 * and that provider.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamsModule_GetCurrentOrgIdFactory implements Factory<Long> {
  private final CommonParamsModule module;
  /**
   * Kept as a Provider so the manager is obtained on each get() rather than when this factory is
   * constructed.
   */
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public CommonParamsModule_GetCurrentOrgIdFactory(
      CommonParamsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public Long get() {  
    // The long result is boxed to Long, so checkNotNull never sees null here; failures come
    // instead from the IllegalStateException when no org user is logged in, and a -1 fallback
    // passes through unchanged.
    return Preconditions.checkNotNull(
        module.getCurrentOrgId(authenticationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(
      CommonParamsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {  
    return new CommonParamsModule_GetCurrentOrgIdFactory(module, authenticationManagerProvider);
  }
}
