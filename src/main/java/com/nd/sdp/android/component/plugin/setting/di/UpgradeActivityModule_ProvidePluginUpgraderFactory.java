/*
 * Dagger factory backing UpgradeActivityModule's IPluginUpgrader binding. On each get it takes a
 * PluginUpgrader from the stored provider, passes it through the module's static
 * providePluginUpgrader, and rejects a null result before returning.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginUpgrader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginUpgrader;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeActivityModule_ProvidePluginUpgraderFactory
    implements Factory<IPluginUpgrader> {
  private final Provider<PluginUpgrader> pluginUpgraderProvider;

  public UpgradeActivityModule_ProvidePluginUpgraderFactory(
      Provider<PluginUpgrader> pluginUpgraderProvider) {
    // This check applies only when the JVM has assertions enabled.
    assert pluginUpgraderProvider != null;
    this.pluginUpgraderProvider = pluginUpgraderProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IPluginUpgrader get() {
      // The provider is asked again on each call, so upgrader reuse follows its scoping. A null
      // value throws NullPointerException with this message.
      return Preconditions.checkNotNull(UpgradeActivityModule.providePluginUpgrader(pluginUpgraderProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPluginUpgrader> create(
      Provider<PluginUpgrader> pluginUpgraderProvider) {
    return new UpgradeActivityModule_ProvidePluginUpgraderFactory(pluginUpgraderProvider);
  }

}
