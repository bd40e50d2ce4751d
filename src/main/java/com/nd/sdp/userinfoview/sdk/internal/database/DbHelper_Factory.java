/*
 * Builds a new DbHelper on every get(), using the Context its provider returns. It then passes
 * that object through the members injector and returns it. Nothing is cached here, so sharing one
 * DbHelper depends on how the caller scopes this factory.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DbHelper_Factory implements Factory<DbHelper> {
  private final MembersInjector<DbHelper> dbHelperMembersInjector;
  private final Provider<Context> contextProvider;

  public DbHelper_Factory(
      MembersInjector<DbHelper> dbHelperMembersInjector, Provider<Context> contextProvider) {
    assert dbHelperMembersInjector != null;
    this.dbHelperMembersInjector = dbHelperMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DbHelper get() {
    // The injector runs after the constructor has finished, so any injected members are still
    // unset while DbHelper's constructor body runs.
    return MembersInjectors.injectMembers(
        dbHelperMembersInjector, new DbHelper(contextProvider.get()));
  }

  public static Factory<DbHelper> create(
      MembersInjector<DbHelper> dbHelperMembersInjector, Provider<Context> contextProvider) {
    return new DbHelper_Factory(dbHelperMembersInjector, contextProvider);
  }
}
