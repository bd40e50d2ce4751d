package com.nd.hy.android.content.lib.player.request.depend;

import retrofit.client.Client;
import dagger.internal.Factory;

/**
 * Hands out the module's Client; the component wraps it in a ScopedProvider.
 */
public final class ElContentLibPlayerDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final ElContentLibPlayerDataModule module;

  public ElContentLibPlayerDataModule_ProvideOkHttpClientFactory(ElContentLibPlayerDataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Client get() {
    Client provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(ElContentLibPlayerDataModule module) {
    return new ElContentLibPlayerDataModule_ProvideOkHttpClientFactory(module);
  }
}
