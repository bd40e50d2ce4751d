/*
 * Fills a RemotePluginFetcherInstaller's two injected fields from stored providers. The download
 * service is wrapped in a DoubleCheckLazy, so its provider is asked only when the installer first
 * calls get, and that result is reused afterward. The install service is taken from its provider
 * immediately, during injection. The static methods set one field each in the same way.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.download.IDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.install.IPluginInstallService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RemotePluginFetcherInstaller_MembersInjector implements MembersInjector<RemotePluginFetcherInstaller> {
  private final Provider<IDownloadService> mDownloadAndInstallServiceProvider;

  private final Provider<IPluginInstallService> mPluginInstallServiceProvider;

  public RemotePluginFetcherInstaller_MembersInjector(Provider<IDownloadService> mDownloadAndInstallServiceProvider,
      Provider<IPluginInstallService> mPluginInstallServiceProvider) {  assert mDownloadAndInstallServiceProvider != null;
    this.mDownloadAndInstallServiceProvider = mDownloadAndInstallServiceProvider;  assert mPluginInstallServiceProvider != null;
    this.mPluginInstallServiceProvider = mPluginInstallServiceProvider;
   if (Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  public static MembersInjector<RemotePluginFetcherInstaller> create(
      Provider<IDownloadService> mDownloadAndInstallServiceProvider,
      Provider<IPluginInstallService> mPluginInstallServiceProvider) {
    return new RemotePluginFetcherInstaller_MembersInjector(mDownloadAndInstallServiceProvider, mPluginInstallServiceProvider);
  }

  @Override
  public void injectMembers(RemotePluginFetcherInstaller instance) {
    // A null instance fails with NullPointerException before either field or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }instance.mDownloadAndInstallService = DoubleCheckLazy.create(mDownloadAndInstallServiceProvider);
    instance.mPluginInstallService = mPluginInstallServiceProvider.get();
  }

  public static void injectMDownloadAndInstallService(RemotePluginFetcherInstaller instance, Provider<IDownloadService> mDownloadAndInstallServiceProvider) {
    instance.mDownloadAndInstallService = DoubleCheckLazy.create(mDownloadAndInstallServiceProvider);
  }

  public static void injectMPluginInstallService(RemotePluginFetcherInstaller instance, Provider<IPluginInstallService> mPluginInstallServiceProvider) {
    instance.mPluginInstallService = mPluginInstallServiceProvider.get();
  }
}
