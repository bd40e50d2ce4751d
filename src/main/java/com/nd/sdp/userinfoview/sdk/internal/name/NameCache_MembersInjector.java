/*
 * Fills the three injected fields of a NameCache (log, application context and invalid duration)
 * from providers held since construction. injectMembers sets all three in one pass, while the
 * static inject methods set one field each. The fields are package-private, so this class must
 * stay in NameCache's package.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameCache_MembersInjector implements MembersInjector<NameCache> {
  private final Provider<ILog> mILogProvider;
  private final Provider<Context> mContextProvider;
  private final Provider<Long> mInvalidDurationProvider;

  public NameCache_MembersInjector(
      Provider<ILog> mILogProvider,
      Provider<Context> mContextProvider,
      Provider<Long> mInvalidDurationProvider) {
    // These assert statements check only when assertions are enabled at runtime; otherwise a null
    // provider is stored and fails later, at injection.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mInvalidDurationProvider != null;
    this.mInvalidDurationProvider = mInvalidDurationProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<NameCache> create(
      Provider<ILog> mILogProvider,
      Provider<Context> mContextProvider,
      Provider<Long> mInvalidDurationProvider) {
    return new NameCache_MembersInjector(
        mILogProvider, mContextProvider, mInvalidDurationProvider);
  }

  @Override
  public void injectMembers(NameCache instance) {
    // A null target is rejected up front with a NullPointerException instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called on every injection, so the values reflect the providers at
    // that moment.
    instance.mILog = mILogProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }

  public static void injectMILog(NameCache instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMContext(NameCache instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMInvalidDuration(
      NameCache instance, Provider<Long> mInvalidDurationProvider) {
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }
}
