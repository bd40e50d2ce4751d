/*
 * Exposes LoginAccountModule.getConfig as Factory<LoginAccountConfig>. The module builds a new
 * config on each call, so every get() returns a distinct instance.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginAccountModule_GetConfigFactory implements Factory<LoginAccountConfig> {
  private final LoginAccountModule module;

  public LoginAccountModule_GetConfigFactory(LoginAccountModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public LoginAccountConfig get() {
    // checkNotNull turns a null config into NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginAccountConfig> create(LoginAccountModule module) {
    return new LoginAccountModule_GetConfigFactory(module);
  }
}
