package com.nd.sdp.android.component.plugin.setting.view;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoaderDispatcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.smartcan.appfactory.component.FakeProxyComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link DownloadFragment}
 */
public final class DownloadFragment_MembersInjector implements MembersInjector<DownloadFragment> {
  private final Provider<IComponentLoader> mComponentLoaderProvider;

  private final Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider;

  private final Provider<IComponentLoaderDispatcher> mDispatcherProvider;

  private final Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mGateWayProvider;

  private final Provider<FakeProxyComponent> mFakeProxyComponentProvider;

  public DownloadFragment_MembersInjector(
      Provider<IComponentLoader> mComponentLoaderProvider,
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider,
      Provider<IComponentLoaderDispatcher> mDispatcherProvider,
      Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mGateWayProvider,
      Provider<FakeProxyComponent> mFakeProxyComponentProvider) {
    this.mComponentLoaderProvider = mComponentLoaderProvider;
    this.mPluginInfoFetcherProvider = mPluginInfoFetcherProvider;
    this.mDispatcherProvider = mDispatcherProvider;
    this.mGateWayProvider = mGateWayProvider;
    this.mFakeProxyComponentProvider = mFakeProxyComponentProvider;
  }

  public static MembersInjector<DownloadFragment> create(
      Provider<IComponentLoader> mComponentLoaderProvider,
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider,
      Provider<IComponentLoaderDispatcher> mDispatcherProvider,
      Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> mGateWayProvider,
      Provider<FakeProxyComponent> mFakeProxyComponentProvider) {
    return new DownloadFragment_MembersInjector(mComponentLoaderProvider,
        mPluginInfoFetcherProvider, mDispatcherProvider, mGateWayProvider,
        mFakeProxyComponentProvider);
  }

  @Override
  public void injectMembers(DownloadFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mComponentLoader = mComponentLoaderProvider.get();
    instance.mPluginInfoFetcher = mPluginInfoFetcherProvider.get();
    instance.mDispatcher = mDispatcherProvider.get();
    instance.mGateWay = mGateWayProvider.get();
    instance.mFakeProxyComponent = mFakeProxyComponentProvider.get();
  }
}
