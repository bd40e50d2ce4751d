package com.nd.sdp.replugin.host.wrapper.internal;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The context given to {@link PluginLoadModule}.
 */
public final class PluginLoadModule_ProvideContextFactory implements Factory<Context> {
  private final PluginLoadModule module;

  public PluginLoadModule_ProvideContextFactory(PluginLoadModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PluginLoadModule module) {
    return new PluginLoadModule_ProvideContextFactory(module);
  }
}
