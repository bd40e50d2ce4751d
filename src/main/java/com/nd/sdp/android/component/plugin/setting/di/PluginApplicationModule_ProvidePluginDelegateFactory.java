/*
 * Dagger factory that exposes a PluginDelegate as the IPluginDelegate business interface. On each
 * get it obtains the delegate from the injected provider and routes it through
 * PluginApplicationModule.providePluginDelegate. It refuses a null result.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.PluginDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvidePluginDelegateFactory
    implements Factory<IPluginDelegate> {
  private final Provider<PluginDelegate> pluginDelegateProvider;

  public PluginApplicationModule_ProvidePluginDelegateFactory(
      Provider<PluginDelegate> pluginDelegateProvider) {
    // Evaluated only with JVM assertions enabled.
    assert pluginDelegateProvider != null;
    this.pluginDelegateProvider = pluginDelegateProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginDelegate get() {
      // Each call asks the provider anew, so delegate reuse follows the provider's scope. A null
      // value throws NullPointerException with this message.
      return Preconditions.checkNotNull(PluginApplicationModule.providePluginDelegate(
              pluginDelegateProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginDelegate> create(
      Provider<PluginDelegate> pluginDelegateProvider) {
    return new PluginApplicationModule_ProvidePluginDelegateFactory(pluginDelegateProvider);
  }

}
