/*
 * Dagger factory that exposes a ComponentLoader as IComponentLoader. It holds one provider for the
 * concrete loader, and on each get it routes that provider's value through
 * PluginApplicationModule.provideComponentLoader. It then checks the result for null.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvideComponentLoaderFactory
    implements Factory<IComponentLoader> {
  private final Provider<ComponentLoader> componentLoaderProvider;

  public PluginApplicationModule_ProvideComponentLoaderFactory(
      Provider<ComponentLoader> componentLoaderProvider) {
    // Only evaluated when the JVM runs with assertions enabled.
    assert componentLoaderProvider != null;
    this.componentLoaderProvider = componentLoaderProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IComponentLoader get() {
      // A fresh provider lookup happens per call. If the module method yields null,
      // NullPointerException is thrown with the message below.
      return Preconditions.checkNotNull(PluginApplicationModule.provideComponentLoader(
              componentLoaderProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IComponentLoader> create(
      Provider<ComponentLoader> componentLoaderProvider) {
    return new PluginApplicationModule_ProvideComponentLoaderFactory(componentLoaderProvider);
  }

}
