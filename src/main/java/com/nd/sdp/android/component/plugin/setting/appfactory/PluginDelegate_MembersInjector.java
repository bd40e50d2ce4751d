/*
 * Fills PluginDelegate's two @Inject fields from providers. injectMembers sets the fetcher first,
 * then the loader, and calls each provider's get once per injection. Whether instances are shared
 * therefore depends on how the providers are scoped. The static inject methods each set a single
 * field from a given provider and skip the null check.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PluginDelegate}
 */
public final class PluginDelegate_MembersInjector implements MembersInjector<PluginDelegate> {
  private final Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider;

  private final Provider<IPluginLoader> mPluginLoaderProvider;

  public PluginDelegate_MembersInjector(
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider,
      Provider<IPluginLoader> mPluginLoaderProvider) {
    assert mPluginInfoFetcherProvider != null;
    this.mPluginInfoFetcherProvider = mPluginInfoFetcherProvider;
    assert mPluginLoaderProvider != null;
    this.mPluginLoaderProvider = mPluginLoaderProvider;
  }

  public static MembersInjector<PluginDelegate> create(
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider,
      Provider<IPluginLoader> mPluginLoaderProvider) {
    return new PluginDelegate_MembersInjector(mPluginInfoFetcherProvider, mPluginLoaderProvider);
  }

  @Override
  public void injectMembers(PluginDelegate instance) {
    // A null instance fails here with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPluginInfoFetcher = mPluginInfoFetcherProvider.get();
    instance.mPluginLoader = mPluginLoaderProvider.get();
  }

  /**
   * Sets only the fetcher field; a null instance throws NullPointerException at the assignment.
   */
  public static void injectMPluginInfoFetcher(PluginDelegate instance,
      Provider<IPluginInfoFetcher> mPluginInfoFetcherProvider) {
    instance.mPluginInfoFetcher = mPluginInfoFetcherProvider.get();
  }

  /**
   * Sets only the loader field; the fetcher is left as it was.
   */
  public static void injectMPluginLoader(PluginDelegate instance,
      Provider<IPluginLoader> mPluginLoaderProvider) {
    instance.mPluginLoader = mPluginLoaderProvider.get();
  }
}
