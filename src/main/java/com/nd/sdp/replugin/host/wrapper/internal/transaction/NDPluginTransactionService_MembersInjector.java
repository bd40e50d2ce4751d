/*
 * Fills the three injected fields of a NDPluginTransactionService from providers held for the
 * injector's lifetime: injectMembers sets all three in one call, while each static inject method
 * sets a single field from a passed provider. Each call asks the provider anew, so what the
 * provider returns decides whether instances share objects.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction;

import android.content.Context;

import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.IPluginLoadCore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NDPluginTransactionService_MembersInjector implements MembersInjector<NDPluginTransactionService> {
  private final Provider<IPluginLoadCore> mLoadCoreProvider;
  private final Provider<Context> mContextProvider;
  private final Provider<IAppCapability> mAppCapabilityProvider;

  public NDPluginTransactionService_MembersInjector(Provider<IPluginLoadCore> mLoadCoreProvider, Provider<Context> mContextProvider, Provider<IAppCapability> mAppCapabilityProvider) {  
    // These null checks run only with assertions enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert mLoadCoreProvider != null;
    this.mLoadCoreProvider = mLoadCoreProvider;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mAppCapabilityProvider != null;
    this.mAppCapabilityProvider = mAppCapabilityProvider;
  }

  public static MembersInjector<NDPluginTransactionService> create(Provider<IPluginLoadCore> mLoadCoreProvider, Provider<Context> mContextProvider, Provider<IAppCapability> mAppCapabilityProvider) {  
    return new NDPluginTransactionService_MembersInjector(mLoadCoreProvider, mContextProvider, mAppCapabilityProvider);
  }

  @Override
  public void injectMembers(NDPluginTransactionService instance) {  
    // A null target fails with an explicit message instead of a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoadCore = mLoadCoreProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mAppCapability = mAppCapabilityProvider.get();
  }

  /**
   * The static setters skip the null check on instance, unlike injectMembers.
   */
  public static void injectMLoadCore(NDPluginTransactionService instance, Provider<IPluginLoadCore> mLoadCoreProvider) {  
    instance.mLoadCore = mLoadCoreProvider.get();
  }

  public static void injectMContext(NDPluginTransactionService instance, Provider<Context> mContextProvider) {  
    instance.mContext = mContextProvider.get();
  }

  public static void injectMAppCapability(NDPluginTransactionService instance, Provider<IAppCapability> mAppCapabilityProvider) {  
    instance.mAppCapability = mAppCapabilityProvider.get();
  }
}
