/*
 * Dagger factory that supplies an IPluginInfoFetcher from PluginApplicationModule's no-argument
 * providePluginNameFetcher. It needs no inputs, so it is an enum singleton and create always
 * returns INSTANCE.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum PluginApplicationModule_ProvidePluginNameFetcherFactory
    implements Factory<IPluginInfoFetcher> {
  INSTANCE;

  PluginApplicationModule_ProvidePluginNameFetcherFactory() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginInfoFetcher get() {
      // Throws NullPointerException with the message below when the module method returns null.
      return Preconditions.checkNotNull(PluginApplicationModule.providePluginNameFetcher(),
              "Cannot return null from a non-@Nullable @Provides method");
  }

    public static Factory<IPluginInfoFetcher> create() {
    return INSTANCE;
  }

}
