/*
 * Dagger MembersInjector that fills the four @Inject fields of FakeProxyComponent from providers.
 * create builds an injector from the providers, and injectMembers sets all four fields in one
 * call. Each static inject method sets a single field. The fields are package-private, so this
 * code has to stay in the same package as FakeProxyComponent.
 */
package com.nd.smartcan.appfactory.component;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginVersionChecker;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FakeProxyComponent_MembersInjector implements MembersInjector<FakeProxyComponent> {
  /**
   * One provider per injected field, in the same order the fields are assigned in injectMembers.
   */
  private final Provider<IPluginLoader> mPluginLoaderProvider;
  private final Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider;
  private final Provider<IPluginVersionChecker> mPluginVersionCheckerProvider;
  private final Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mTaskGateWayEngineProvider;

  public FakeProxyComponent_MembersInjector(
      Provider<IPluginLoader> mPluginLoaderProvider,
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider,
      Provider<IPluginVersionChecker> mPluginVersionCheckerProvider,
      Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mTaskGateWayEngineProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later, when get is called during injection.
    assert mPluginLoaderProvider != null;
    this.mPluginLoaderProvider = mPluginLoaderProvider;
    assert mPluginInfoFetcherProvider != null;
    this.mPluginInfoFetcherProvider = mPluginInfoFetcherProvider;
    assert mPluginVersionCheckerProvider != null;
    this.mPluginVersionCheckerProvider = mPluginVersionCheckerProvider;
    assert mTaskGateWayEngineProvider != null;
    this.mTaskGateWayEngineProvider = mTaskGateWayEngineProvider;
  }

  public static MembersInjector<FakeProxyComponent> create(
      Provider<IPluginLoader> mPluginLoaderProvider,
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider,
      Provider<IPluginVersionChecker> mPluginVersionCheckerProvider,
      Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mTaskGateWayEngineProvider) {
    return new FakeProxyComponent_MembersInjector(mPluginLoaderProvider, mPluginInfoFetcherProvider, mPluginVersionCheckerProvider, mTaskGateWayEngineProvider);
  }

  @Override
  public void injectMembers(FakeProxyComponent instance) {
    // A null instance throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, so a provider that builds a new object on
    // every call gives each proxy its own instance.
    instance.mPluginLoader = mPluginLoaderProvider.get();
    instance.mPluginInfoFetcher = mPluginInfoFetcherProvider.get();
    instance.mPluginVersionChecker = mPluginVersionCheckerProvider.get();
    instance.mTaskGateWayEngine = mTaskGateWayEngineProvider.get();
  }

  /**
   * Sets one field from the given provider without building an injector. The provider passed in is
   * used directly, not one held by an injector.
   */
  public static void injectMPluginLoader(FakeProxyComponent instance, Provider<IPluginLoader> mPluginLoaderProvider) {
    instance.mPluginLoader = mPluginLoaderProvider.get();
  }

  public static void injectMPluginInfoFetcher(FakeProxyComponent instance, Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider) {
    instance.mPluginInfoFetcher = mPluginInfoFetcherProvider.get();
  }

  public static void injectMPluginVersionChecker(FakeProxyComponent instance, Provider<IPluginVersionChecker> mPluginVersionCheckerProvider) {
    instance.mPluginVersionChecker = mPluginVersionCheckerProvider.get();
  }

  public static void injectMTaskGateWayEngine(FakeProxyComponent instance, Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mTaskGateWayEngineProvider) {
    instance.mTaskGateWayEngine = mTaskGateWayEngineProvider.get();
  }
}
