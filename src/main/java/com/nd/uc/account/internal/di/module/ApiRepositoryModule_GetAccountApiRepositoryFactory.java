/*
 * Adapts getAccountApiRepository() of ApiRepositoryModule into a Factory<AccountApiRepository>:
 * create() wraps a module, and each get() calls the module method again and rejects a null result.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.AccountApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetAccountApiRepositoryFactory implements Factory<AccountApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetAccountApiRepositoryFactory(ApiRepositoryModule module) {  
    // A Java assert only runs when assertions are enabled, so a null module is normally stored and
    // first fails when get() dereferences it.
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public AccountApiRepository get() {  
    return Preconditions.checkNotNull(
        module.getAccountApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetAccountApiRepositoryFactory(module);
  }
}
