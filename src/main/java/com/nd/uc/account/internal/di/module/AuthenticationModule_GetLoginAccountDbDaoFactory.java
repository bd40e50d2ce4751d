/*
 * Adapts getLoginAccountDbDao() of AuthenticationModule into a Factory<LoginAccountDbDao>:
 * create() wraps a module, and get() asks it for a DAO and rejects a null one.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_GetLoginAccountDbDaoFactory implements Factory<LoginAccountDbDao> {
  private final AuthenticationModule module;

  public AuthenticationModule_GetLoginAccountDbDaoFactory(AuthenticationModule module) {  
    // The assert runs only with assertions enabled, so a null module is otherwise stored and fails
    // first in get().
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public LoginAccountDbDao get() {  
    // The module method always uses new, so each call here yields a separate LoginAccountDbDao;
    // any reuse has to come from whatever holds this factory.
    return Preconditions.checkNotNull(
        module.getLoginAccountDbDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginAccountDbDao> create(AuthenticationModule module) {  
    return new AuthenticationModule_GetLoginAccountDbDaoFactory(module);
  }
}
