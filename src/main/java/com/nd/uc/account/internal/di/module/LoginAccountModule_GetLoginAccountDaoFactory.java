/*
 * Wraps LoginAccountModule.getLoginAccountDao as Factory<LoginAccountDao>. get() takes a Database
 * from databaseProvider and lets the module create the DAO from it. A SQLException during DAO
 * creation reaches the caller as a NullPointerException thrown inside the module, before
 * checkNotNull runs.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.dao.LoginAccountDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginAccountModule_GetLoginAccountDaoFactory
    implements Factory<LoginAccountDao> {
  private final LoginAccountModule module;

  private final Provider<Database> databaseProvider;

  public LoginAccountModule_GetLoginAccountDaoFactory(
      LoginAccountModule module, Provider<Database> databaseProvider) {
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public LoginAccountDao get() {
    // The module either returns a new LoginAccountDao or throws, so this check only enforces the
    // non-null contract for the binding.
    return Preconditions.checkNotNull(
        module.getLoginAccountDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginAccountDao> create(
      LoginAccountModule module, Provider<Database> databaseProvider) {
    return new LoginAccountModule_GetLoginAccountDaoFactory(module, databaseProvider);
  }
}
