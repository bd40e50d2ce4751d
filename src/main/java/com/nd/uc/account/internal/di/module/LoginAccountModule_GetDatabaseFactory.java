/*
 * Produces Database instances for injection by pulling a Context and a LoginAccountConfig from
 * their providers and passing both to LoginAccountModule.getDatabase. The module creates a new
 * Database and runs connect on it for each call. This factory caches nothing, so every get() leads
 * to a new connected instance.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginAccountModule_GetDatabaseFactory implements Factory<Database> {
  private final LoginAccountModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoginAccountConfig> configProvider;

  public LoginAccountModule_GetDatabaseFactory(
      LoginAccountModule module,
      Provider<Context> contextProvider,
      Provider<LoginAccountConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Database get() {
    // Java evaluates arguments left to right, so contextProvider is asked before configProvider,
    // and both before the module runs. A null Database throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.getDatabase(contextProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(
      LoginAccountModule module,
      Provider<Context> contextProvider,
      Provider<LoginAccountConfig> configProvider) {
    return new LoginAccountModule_GetDatabaseFactory(module, contextProvider, configProvider);
  }
}
