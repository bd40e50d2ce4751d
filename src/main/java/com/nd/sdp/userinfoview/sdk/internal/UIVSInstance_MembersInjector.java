/*
 * Dagger member injector that sets UIVSInstance's mILog from an ILog provider, taking one value
 * per call. injectMembers throws NullPointerException for a null target, while the static
 * injectMILog assigns the field directly without that check.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIVSInstance_MembersInjector implements MembersInjector<UIVSInstance> {
  private final Provider<ILog> mILogProvider;

  public UIVSInstance_MembersInjector(Provider<ILog> mILogProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails
    // later, when members are injected.
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    // never runs; only references ImAppFix
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<UIVSInstance> create(Provider<ILog> mILogProvider) {
    return new UIVSInstance_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(UIVSInstance instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mILog = mILogProvider.get();
  }

  public static void injectMILog(UIVSInstance instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
