/*
 * Dagger factory that exposes a ComponentIniter under the IComponentIniter interface. On every get
 * it fetches the initializer from its provider, passes it through
 * PluginApplicationModule.provideComponentRegister, and null-checks the returned value.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentIniter;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentIniter;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvideComponentRegisterFactory
    implements Factory<IComponentIniter> {
  private final Provider<ComponentIniter> componentIniterProvider;

  public PluginApplicationModule_ProvideComponentRegisterFactory(
      Provider<ComponentIniter> componentIniterProvider) {
    // Checked only if JVM assertions are turned on.
    assert componentIniterProvider != null;
    this.componentIniterProvider = componentIniterProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IComponentIniter get() {
      // Every call repeats the provider lookup, so sharing depends on that provider's scope. A
      // null result raises NullPointerException with this message.
      return Preconditions.checkNotNull(PluginApplicationModule.provideComponentRegister(
              componentIniterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IComponentIniter> create(
      Provider<ComponentIniter> componentIniterProvider) {
    return new PluginApplicationModule_ProvideComponentRegisterFactory(componentIniterProvider);
  }

}
