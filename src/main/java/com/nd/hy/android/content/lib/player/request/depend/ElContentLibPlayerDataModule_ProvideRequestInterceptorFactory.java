package com.nd.hy.android.content.lib.player.request.depend;

import retrofit.RequestInterceptor;
import dagger.internal.Factory;

/**
 * Hands out the module's RequestInterceptor; the component wraps it in a ScopedProvider.
 */
public final class ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ElContentLibPlayerDataModule module;

  public ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory(ElContentLibPlayerDataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    RequestInterceptor provided = module.provideRequestInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(ElContentLibPlayerDataModule module) {
    return new ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory(module);
  }
}
