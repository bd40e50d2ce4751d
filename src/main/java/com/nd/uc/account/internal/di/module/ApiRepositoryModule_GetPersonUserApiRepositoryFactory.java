/*
 * Adapts getPersonUserApiRepository() of ApiRepositoryModule into a
 * Factory<PersonUserApiRepository>: the module is stored once and consulted on every get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetPersonUserApiRepositoryFactory implements Factory<PersonUserApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetPersonUserApiRepositoryFactory(ApiRepositoryModule module) {  
    // The assert guards only when assertions are on; otherwise a null module surfaces later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public PersonUserApiRepository get() {  
    // No instance is kept here, so each call gets a freshly built PersonUserApiRepository from the
    // module, and a null one is rejected.
    return Preconditions.checkNotNull(
        module.getPersonUserApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonUserApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetPersonUserApiRepositoryFactory(module);
  }
}
