/*
 * Adapts getOrgUserApiRepository() of ApiRepositoryModule into a Factory<OrgUserApiRepository>;
 * create() and the constructor both only store the module.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.OrgUserApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetOrgUserApiRepositoryFactory implements Factory<OrgUserApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetOrgUserApiRepositoryFactory(ApiRepositoryModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public OrgUserApiRepository get() {  
    // Each call delegates to the module method, which constructs a new OrgUserApiRepository, and
    // checkNotNull turns a null result into a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.getOrgUserApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrgUserApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetOrgUserApiRepositoryFactory(module);
  }
}
