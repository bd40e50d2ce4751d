/*
 * Fills DbHandler's two injected fields, mILog and mDbHelper, from the providers given at
 * construction. injectMembers sets both fields; each static method sets one. Every injection calls
 * the provider's get(), so whether instances are shared depends on how those providers are scoped.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbHandler_MembersInjector implements MembersInjector<DbHandler> {
  private final Provider<ILog> mILogProvider;
  private final Provider<DbHelper> mDbHelperProvider;

  public DbHandler_MembersInjector(
      Provider<ILog> mILogProvider, Provider<DbHelper> mDbHelperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider goes
    // unnoticed until injection, where get() throws.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mDbHelperProvider != null;
    this.mDbHelperProvider = mDbHelperProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<DbHandler> create(
      Provider<ILog> mILogProvider, Provider<DbHelper> mDbHelperProvider) {
    return new DbHandler_MembersInjector(mILogProvider, mDbHelperProvider);
  }

  @Override
  public void injectMembers(DbHandler instance) {
    // A null target is rejected with an explicit message before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static void injectMILog(DbHandler instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMDbHelper(DbHandler instance, Provider<DbHelper> mDbHelperProvider) {
    instance.mDbHelper = mDbHelperProvider.get();
  }
}
