/*
 * Dagger member injector that sets ProcessorManager's mILog from an ILog provider. injectMembers
 * throws NullPointerException for a null target, while the static injectMILog assigns the field
 * directly without that check.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessorManager_MembersInjector implements MembersInjector<ProcessorManager> {
  private final Provider<ILog> mILogProvider;

  public ProcessorManager_MembersInjector(Provider<ILog> mILogProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection time.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    // never runs; only references ImAppFix
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<ProcessorManager> create(Provider<ILog> mILogProvider) {
    return new ProcessorManager_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(ProcessorManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One value is taken from the provider per call, so whether instances share a logger depends
    // on that provider.
    instance.mILog = mILogProvider.get();
  }

  public static void injectMILog(ProcessorManager instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
