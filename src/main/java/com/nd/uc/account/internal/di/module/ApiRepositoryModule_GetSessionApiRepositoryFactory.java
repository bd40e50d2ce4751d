/*
 * Adapts getSessionApiRepository() of ApiRepositoryModule into a Factory<SessionApiRepository>;
 * create() is the static way to build it around a module.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetSessionApiRepositoryFactory implements Factory<SessionApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetSessionApiRepositoryFactory(ApiRepositoryModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public SessionApiRepository get() {  
    // Each call reaches the module method, which constructs a new SessionApiRepository;
    // checkNotNull throws NullPointerException with this message if null comes back.
    return Preconditions.checkNotNull(
        module.getSessionApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetSessionApiRepositoryFactory(module);
  }
}
