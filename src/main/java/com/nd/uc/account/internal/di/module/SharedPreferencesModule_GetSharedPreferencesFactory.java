package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for SharedPreferencesUtil. Each get() calls the module with the current context, and a
 * null result throws.
 */
public final class SharedPreferencesModule_GetSharedPreferencesFactory implements Factory<SharedPreferencesUtil> {
  private final SharedPreferencesModule module;
  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_GetSharedPreferencesFactory(SharedPreferencesModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesUtil get() {
    return Preconditions.checkNotNull(
        module.getSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesUtil> create(SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_GetSharedPreferencesFactory(module, contextProvider);
  }
}
