/*
 * Dagger factory that exposes the concrete PluginLoaderFactory as IPluginLoaderFactory. This is
 * the binding the IPluginLoader factory in this package consumes through its own provider. Each
 * get takes the concrete instance from the provider, passes it through
 * PluginApplicationModule.providePluginLoaderFactory, and rejects null.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoaderFactory;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginLoaderFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvidePluginLoaderFactoryFactory
    implements Factory<IPluginLoaderFactory> {
  private final Provider<PluginLoaderFactory> pluginLoaderFactoryProvider;

  public PluginApplicationModule_ProvidePluginLoaderFactoryFactory(
      Provider<PluginLoaderFactory> pluginLoaderFactoryProvider) {
    // Checked only when the JVM runs with assertions on.
    assert pluginLoaderFactoryProvider != null;
    this.pluginLoaderFactoryProvider = pluginLoaderFactoryProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginLoaderFactory get() {
      // The provider is queried each time, so whether loaders share one factory depends on its
      // scope. A null return throws NullPointerException with this message.
      return Preconditions.checkNotNull(PluginApplicationModule.providePluginLoaderFactory(
              pluginLoaderFactoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginLoaderFactory> create(
      Provider<PluginLoaderFactory> pluginLoaderFactoryProvider) {
    return new PluginApplicationModule_ProvidePluginLoaderFactoryFactory(pluginLoaderFactoryProvider);
  }

}
