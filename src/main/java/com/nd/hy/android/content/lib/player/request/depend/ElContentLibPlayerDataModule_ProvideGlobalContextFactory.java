package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;
import dagger.internal.Factory;

/**
 * Hands out the module's Context; the component wraps it in a ScopedProvider.
 */
public final class ElContentLibPlayerDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final ElContentLibPlayerDataModule module;

  public ElContentLibPlayerDataModule_ProvideGlobalContextFactory(ElContentLibPlayerDataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideGlobalContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ElContentLibPlayerDataModule module) {
    return new ElContentLibPlayerDataModule_ProvideGlobalContextFactory(module);
  }
}
