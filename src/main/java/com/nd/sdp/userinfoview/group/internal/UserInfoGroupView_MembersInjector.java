/*
 * Assigns the ILog field of a UserInfoGroupView from a single Dagger provider. injectMembers
 * rejects a null target, while the static injectMILog makes the same assignment without that
 * check.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoGroupView_MembersInjector implements MembersInjector<UserInfoGroupView> {
  private final Provider<ILog> mILogProvider;

  public UserInfoGroupView_MembersInjector(Provider<ILog> mILogProvider) {
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<UserInfoGroupView> create(Provider<ILog> mILogProvider) {
    return new UserInfoGroupView_MembersInjector(mILogProvider);
  }

  @Override
  public void injectMembers(UserInfoGroupView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so each view receives whatever logger the provider returns at
    // that moment.
    instance.mILog = mILogProvider.get();
  }

  public static void injectMILog(UserInfoGroupView instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }
}
