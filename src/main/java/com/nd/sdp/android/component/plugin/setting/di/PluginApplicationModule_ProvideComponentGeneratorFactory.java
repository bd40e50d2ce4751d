/*
 * Dagger factory that exposes a ComponentGenerator as IComponentGenerator. On each get it takes a
 * ComponentGenerator from the stored provider and passes it through
 * PluginApplicationModule.provideComponentGenerator. It then rejects a null result before
 * returning.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentGenerator;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentGenerator;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvideComponentGeneratorFactory
    implements Factory<IComponentGenerator> {
  private final Provider<ComponentGenerator> componentGeneratorProvider;

  public PluginApplicationModule_ProvideComponentGeneratorFactory(
      Provider<ComponentGenerator> componentGeneratorProvider) {
    // Enforced only when assertions are enabled in the JVM.
    assert componentGeneratorProvider != null;
    this.componentGeneratorProvider = componentGeneratorProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IComponentGenerator get() {
      // The provider is consulted on every call, so instance reuse follows its scoping. A null
      // from the module method becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(PluginApplicationModule.provideComponentGenerator(
              componentGeneratorProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IComponentGenerator> create(
      Provider<ComponentGenerator> componentGeneratorProvider) {
    return new PluginApplicationModule_ProvideComponentGeneratorFactory(
        componentGeneratorProvider);
  }

}
