/*
 * Dagger factory for IPluginLoader. Each get takes an IPluginLoaderFactory from the stored
 * provider and hands it to PluginApplicationModule.providePluginLoader, which produces the loader.
 * The factory then null-checks that loader before returning it.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoaderFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvidePluginLoaderFactory
    implements Factory<IPluginLoader> {
  private final Provider<IPluginLoaderFactory> factoryProvider;

  public PluginApplicationModule_ProvidePluginLoaderFactory(
      Provider<IPluginLoaderFactory> factoryProvider) {
    // This guard runs only when the JVM has assertions enabled.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginLoader get() {
      // The loader factory is fetched on every call. A null loader raises NullPointerException
      // with the message below.
      return Preconditions.checkNotNull(PluginApplicationModule.providePluginLoader(factoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginLoader> create(
      Provider<IPluginLoaderFactory> factoryProvider) {
    return new PluginApplicationModule_ProvidePluginLoaderFactory(factoryProvider);
  }

}
