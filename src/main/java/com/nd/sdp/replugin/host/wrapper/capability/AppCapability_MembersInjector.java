/*
 * Dagger members injector that fills AppCapability's package-visible Context field from a
 * Provider. The instance method rejects a null target with a NullPointerException. The static
 * helper injects a given instance directly, without that check.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppCapability_MembersInjector implements MembersInjector<AppCapability> {
  private final Provider<Context> mContextProvider;

  public AppCapability_MembersInjector(Provider<Context> mContextProvider) {  
    // Only enforced when JVM assertions are enabled.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<AppCapability> create(Provider<Context> mContextProvider) {  
    return new AppCapability_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(AppCapability instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each instance receives whatever the provider
    // returns at that moment.
    instance.mContext = mContextProvider.get();
  }

  public static void injectMContext(AppCapability instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
