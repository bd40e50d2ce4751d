/*
 * Dagger factory that supplies an IComponentEntryFetcher by calling PluginApplicationModule's
 * no-argument provider method. Because it has no dependencies it is a stateless enum singleton,
 * and create always returns the one INSTANCE.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IComponentEntryFetcher;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum PluginApplicationModule_ProvideComponentEntryFetcherFactory
    implements Factory<IComponentEntryFetcher> {
  INSTANCE;

  PluginApplicationModule_ProvideComponentEntryFetcherFactory() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IComponentEntryFetcher get() {
      // If the module method returns null, this throws NullPointerException with the message
      // below.
      return Preconditions.checkNotNull(PluginApplicationModule.provideComponentEntryFetcher(),
              "Cannot return null from a non-@Nullable @Provides method");
  }

    public static Factory<IComponentEntryFetcher> create() {
    return INSTANCE;
  }

}
