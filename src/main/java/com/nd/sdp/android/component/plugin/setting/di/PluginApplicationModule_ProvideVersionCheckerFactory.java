/*
 * Dagger factory that exposes PluginVersionChecker as IPluginVersionChecker. It keeps the checker
 * provider given at construction. On each get it sends that provider's value through
 * PluginApplicationModule.provideVersionChecker and verifies the result is not null.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginVersionChecker;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginVersionChecker;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvideVersionCheckerFactory
    implements Factory<IPluginVersionChecker> {
  private final Provider<PluginVersionChecker> pluginVersionCheckerProvider;

  public PluginApplicationModule_ProvideVersionCheckerFactory(
      Provider<PluginVersionChecker> pluginVersionCheckerProvider) {
    // Only active when the JVM has assertions enabled.
    assert pluginVersionCheckerProvider != null;
    this.pluginVersionCheckerProvider = pluginVersionCheckerProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginVersionChecker get() {
      // Every call repeats the provider lookup, so one checker is shared only if the provider is
      // scoped that way. A null from the module method throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(PluginApplicationModule.provideVersionChecker(
              pluginVersionCheckerProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginVersionChecker> create(
      Provider<PluginVersionChecker> pluginVersionCheckerProvider) {
    return new PluginApplicationModule_ProvideVersionCheckerFactory(pluginVersionCheckerProvider);
  }

}
