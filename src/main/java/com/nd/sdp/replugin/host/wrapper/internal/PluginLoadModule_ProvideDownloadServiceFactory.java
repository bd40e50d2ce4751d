/*
 * Supplies IDownloadService by pulling an NDPluginDownloadService from its provider and routing it
 * through PluginLoadModule.provideDownloadService. That module method returns the same object
 * typed as the interface.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.download.IDownloadService;
import com.nd.sdp.replugin.host.wrapper.internal.download.NDPluginDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginLoadModule_ProvideDownloadServiceFactory implements Factory<IDownloadService> {
  private final PluginLoadModule module;

  private final Provider<NDPluginDownloadService> downloadServiceProvider;

  public PluginLoadModule_ProvideDownloadServiceFactory(PluginLoadModule module,
      Provider<NDPluginDownloadService> downloadServiceProvider) {
    // These checks run only with assertions enabled, so a null module or provider would otherwise
    // surface as an exception inside get.
    assert module != null;
    this.module = module;
    assert downloadServiceProvider != null;
    this.downloadServiceProvider = downloadServiceProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public IDownloadService get() {
    // Each call asks the provider afresh and then rejects a null return from the module method
    // with a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideDownloadService(downloadServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDownloadService> create(PluginLoadModule module,
      Provider<NDPluginDownloadService> downloadServiceProvider) {
    return new PluginLoadModule_ProvideDownloadServiceFactory(module, downloadServiceProvider);
  }
}
