/*
 * Dagger factory that exposes a ComponentLoaderDispatcher as IComponentLoaderDispatcher. It keeps
 * the dispatcher provider from construction, and on each get it feeds that provider's value into
 * PluginApplicationModule.provideDispatcher. It then verifies the result is not null.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoaderDispatcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoaderDispatcher;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvideDispatcherFactory
    implements Factory<IComponentLoaderDispatcher> {
  private final Provider<ComponentLoaderDispatcher> dispatcherProvider;

  public PluginApplicationModule_ProvideDispatcherFactory(
      Provider<ComponentLoaderDispatcher> dispatcherProvider) {
    // Takes effect only when the JVM has assertions enabled.
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IComponentLoaderDispatcher get() {
      // The dispatcher is requested from the provider on each call. A null return from the module
      // method throws NullPointerException with the message given.
      return Preconditions.checkNotNull(PluginApplicationModule.provideDispatcher(dispatcherProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IComponentLoaderDispatcher> create(
      Provider<ComponentLoaderDispatcher> dispatcherProvider) {
    return new PluginApplicationModule_ProvideDispatcherFactory(dispatcherProvider);
  }

}
