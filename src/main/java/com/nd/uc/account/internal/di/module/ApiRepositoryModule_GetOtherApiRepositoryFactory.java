/*
 * Adapts getOtherApiRepository() of ApiRepositoryModule into a Factory<OtherApiRepository>, where
 * create() wraps a module and get() asks it for a repository.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.OtherApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetOtherApiRepositoryFactory implements Factory<OtherApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetOtherApiRepositoryFactory(ApiRepositoryModule module) {  
    assert module != null;
    this.module = module;
    // Boolean.FALSE is false once unboxed, so this print is never executed.
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public OtherApiRepository get() {  
    // The module method returns a new OtherApiRepository on each call; checkNotNull stops a null
    // result with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getOtherApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetOtherApiRepositoryFactory(module);
  }
}
