/*
 * Adapts getAuthenticationManager() of ApiRepositoryModule into a
 * Factory<AuthenticationApiRepository>; the class is named after that method rather than after the
 * returned type.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetAuthenticationManagerFactory implements Factory<AuthenticationApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetAuthenticationManagerFactory(ApiRepositoryModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public AuthenticationApiRepository get() {  
    // checkNotNull throws NullPointerException with this message if the module returns null; here
    // the module method uses new, so each get() yields a separate repository object.
    return Preconditions.checkNotNull(
        module.getAuthenticationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationApiRepository> create(ApiRepositoryModule module) {  
    return new ApiRepositoryModule_GetAuthenticationManagerFactory(module);
  }
}
