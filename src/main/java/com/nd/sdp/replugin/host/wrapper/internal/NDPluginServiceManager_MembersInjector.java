/*
 * Fills the three service fields of an NDPluginServiceManager with values taken from Dagger
 * providers. create wraps the three providers in one injector, and injectMembers then asks each
 * provider for a value in the order preload, transaction, plugin-info, writing each value into the
 * matching field. The static inject methods set one field each and can be called on their own.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.IPreloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NDPluginServiceManager_MembersInjector implements MembersInjector<NDPluginServiceManager> {
  private final Provider<IPreloadService> mPreloadServiceProvider;

  private final Provider<ITransactionService> mTransactionServiceProvider;

  private final Provider<IPluginInfoService> mPluginInfoServiceProvider;

  public NDPluginServiceManager_MembersInjector(Provider<IPreloadService> mPreloadServiceProvider,
      Provider<ITransactionService> mTransactionServiceProvider,
      Provider<IPluginInfoService> mPluginInfoServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored as is, and the failure shows up only when injectMembers calls get on it.
    assert mPreloadServiceProvider != null;
    this.mPreloadServiceProvider = mPreloadServiceProvider;
    assert mTransactionServiceProvider != null;
    this.mTransactionServiceProvider = mTransactionServiceProvider;
    assert mPluginInfoServiceProvider != null;
    this.mPluginInfoServiceProvider = mPluginInfoServiceProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  public static MembersInjector<NDPluginServiceManager> create(
      Provider<IPreloadService> mPreloadServiceProvider,
      Provider<ITransactionService> mTransactionServiceProvider,
      Provider<IPluginInfoService> mPluginInfoServiceProvider) {
    return new NDPluginServiceManager_MembersInjector(
        mPreloadServiceProvider, mTransactionServiceProvider, mPluginInfoServiceProvider);
  }

  @Override
  public void injectMembers(NDPluginServiceManager instance) {
    // A null instance is rejected before any provider is asked for a value, so no object is built
    // that could not be stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get goes back to its provider, so a scoped binding hands out the component's cached
    // object, while an unscoped one may build a fresh object on every injection.
    instance.mPreloadService = mPreloadServiceProvider.get();
    instance.mTransactionService = mTransactionServiceProvider.get();
    instance.mPluginInfoService = mPluginInfoServiceProvider.get();
  }

  /**
   * These static injectors have no null check on instance. With a null instance, Java evaluates
   * the provider's get first and then throws NullPointerException at the field write.
   */
  public static void injectMPreloadService(NDPluginServiceManager instance,
      Provider<IPreloadService> mPreloadServiceProvider) {
    instance.mPreloadService = mPreloadServiceProvider.get();
  }

  public static void injectMTransactionService(NDPluginServiceManager instance,
      Provider<ITransactionService> mTransactionServiceProvider) {
    instance.mTransactionService = mTransactionServiceProvider.get();
  }

  public static void injectMPluginInfoService(NDPluginServiceManager instance,
      Provider<IPluginInfoService> mPluginInfoServiceProvider) {
    instance.mPluginInfoService = mPluginInfoServiceProvider.get();
  }
}
