/*
 * Adapts getOrgApiRepository() of ApiRepositoryModule into a Factory<OrgApiRepository>, built
 * through create() and asked for an instance through get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetOrgApiRepositoryFactory implements Factory<OrgApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetOrgApiRepositoryFactory(ApiRepositoryModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public OrgApiRepository get() {  
    // The factory holds no instance of its own, so every call reaches the module, which builds a
    // new OrgApiRepository; a null return would throw NullPointerException.
    return Preconditions.checkNotNull(
        module.getOrgApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrgApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetOrgApiRepositoryFactory(module);
  }
}
