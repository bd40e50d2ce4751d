package com.nd.sdp.replugin.host.wrapper.internal.transaction.preload;

import android.content.Context;

import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.IPreloadPackageInfoService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five injected fields of NDPluginPreloadService from the Provider objects it holds.
 * injectMembers sets all five in one pass, which NDPluginPreloadService_Factory.get() relies on
 * before preload() can use the dependencies. The static inject methods each set a single field
 * from a given provider, without a null check on the instance.
 */
public final class NDPluginPreloadService_MembersInjector
    implements MembersInjector<NDPluginPreloadService> {
  private final Provider<Context> mContextProvider;

  private final Provider<IPluginInfoService> mPluginInfoServiceProvider;

  private final Provider<ITransactionService> mTransactionServiceProvider;

  private final Provider<IPreloadPackageInfoService> mPluginVersionServiceProvider;

  private final Provider<IAppCapability> mAppCapabilityProvider;

  public NDPluginPreloadService_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<IPluginInfoService> mPluginInfoServiceProvider,
      Provider<ITransactionService> mTransactionServiceProvider,
      Provider<IPreloadPackageInfoService> mPluginVersionServiceProvider,
      Provider<IAppCapability> mAppCapabilityProvider) {
    // Each assertion takes effect only with assertions enabled. Without them a null provider is
    // stored and fails on its first get().
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mPluginInfoServiceProvider != null;
    this.mPluginInfoServiceProvider = mPluginInfoServiceProvider;
    assert mTransactionServiceProvider != null;
    this.mTransactionServiceProvider = mTransactionServiceProvider;
    assert mPluginVersionServiceProvider != null;
    this.mPluginVersionServiceProvider = mPluginVersionServiceProvider;
    assert mAppCapabilityProvider != null;
    this.mAppCapabilityProvider = mAppCapabilityProvider;
  }

  public static MembersInjector<NDPluginPreloadService> create(
      Provider<Context> mContextProvider,
      Provider<IPluginInfoService> mPluginInfoServiceProvider,
      Provider<ITransactionService> mTransactionServiceProvider,
      Provider<IPreloadPackageInfoService> mPluginVersionServiceProvider,
      Provider<IAppCapability> mAppCapabilityProvider) {
    return new NDPluginPreloadService_MembersInjector(
        mContextProvider,
        mPluginInfoServiceProvider,
        mTransactionServiceProvider,
        mPluginVersionServiceProvider,
        mAppCapabilityProvider);
  }

  @Override
  public void injectMembers(NDPluginPreloadService instance) {
    // Rejects a null target up front, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection. Whether every call returns a shared or a
    // new object depends on the provider.
    instance.mContext = mContextProvider.get();
    instance.mPluginInfoService = mPluginInfoServiceProvider.get();
    instance.mTransactionService = mTransactionServiceProvider.get();
    instance.mPluginVersionService = mPluginVersionServiceProvider.get();
    instance.mAppCapability = mAppCapabilityProvider.get();
  }

  public static void injectMContext(
      NDPluginPreloadService instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMPluginInfoService(
      NDPluginPreloadService instance,
      Provider<IPluginInfoService> mPluginInfoServiceProvider) {
    instance.mPluginInfoService = mPluginInfoServiceProvider.get();
  }

  public static void injectMTransactionService(
      NDPluginPreloadService instance,
      Provider<ITransactionService> mTransactionServiceProvider) {
    instance.mTransactionService = mTransactionServiceProvider.get();
  }

  public static void injectMPluginVersionService(
      NDPluginPreloadService instance,
      Provider<IPreloadPackageInfoService> mPluginVersionServiceProvider) {
    instance.mPluginVersionService = mPluginVersionServiceProvider.get();
  }

  public static void injectMAppCapability(
      NDPluginPreloadService instance,
      Provider<IAppCapability> mAppCapabilityProvider) {
    instance.mAppCapability = mAppCapabilityProvider.get();
  }
}
