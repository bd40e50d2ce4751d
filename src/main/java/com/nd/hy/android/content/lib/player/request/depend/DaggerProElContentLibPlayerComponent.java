/*
 * Builds one object graph from a single ElContentLibPlayerDataModule and uses it to fill in
 * ElContentLibPlayerServiceManager. The Builder has to be given a module before build() is called.
 * The constructor then wires every provider once. The context, interceptor and HTTP client
 * providers are each wrapped in ScopedProvider, which caches the first value it returns. Both API
 * providers are built from those same cached instances, so they share one client and one
 * interceptor for the life of the component. Injecting an activity or a fragment changes nothing.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.base.BaseActivity;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.request.ClientApi;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager_MembersInjector;
import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProElContentLibPlayerComponent implements ProElContentLibPlayerComponent {
  private Provider<Context> provideGlobalContextProvider;

  private Provider<ClientApi> provideClientApiProvider;

  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private Provider<Client> provideOkHttpClientProvider;

  private Provider<LibraryBusinessClientApi> provideLibraryBusinessClientApiProvider;

  private MembersInjector<ElContentLibPlayerServiceManager> elContentLibPlayerServiceManagerMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing module, so
   * initialize always reads a non-null module.
   */
  private DaggerProElContentLibPlayerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
if(Boolean.FALSE){
System.out.println(ImAppFix.class);
}
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these steps matters. The context, interceptor and client providers must be
   * assigned before the two API factories capture them; otherwise those factories would receive
   * null fields.
   */
  private void initialize(final Builder builder) {

    this.provideGlobalContextProvider =
        ScopedProvider.create(
            ElContentLibPlayerDataModule_ProvideGlobalContextFactory.create(
                builder.elContentLibPlayerDataModule));

    this.provideRequestInterceptorProvider =
        ScopedProvider.create(
            ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory.create(
                builder.elContentLibPlayerDataModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            ElContentLibPlayerDataModule_ProvideOkHttpClientFactory.create(
                builder.elContentLibPlayerDataModule));

    // Scoping here means the module's provideClientApi runs on the first get() only, not during
    // initialize. Every later get() returns that same ClientApi.
    this.provideClientApiProvider =
        ScopedProvider.create(
            ElContentLibPlayerDataModule_ProvideClientApiFactory.create(
                builder.elContentLibPlayerDataModule,
                provideGlobalContextProvider,
                provideRequestInterceptorProvider,
                provideOkHttpClientProvider));

    this.provideLibraryBusinessClientApiProvider =
        ScopedProvider.create(
            ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory.create(
                builder.elContentLibPlayerDataModule,
                provideGlobalContextProvider,
                provideRequestInterceptorProvider,
                provideOkHttpClientProvider));

    // The manager's injector receives the two scoped API providers, so every manager injected by
    // this component sees the same ClientApi and LibraryBusinessClientApi instances.
    this.elContentLibPlayerServiceManagerMembersInjector =
        ElContentLibPlayerServiceManager_MembersInjector.create(
            MembersInjectors.<Enum<ElContentLibPlayerServiceManager>>noOp(),
            provideClientApiProvider,
            provideLibraryBusinessClientApiProvider);
  }

  @Override
  public void inject(ElContentLibPlayerServiceManager serviceManager) {
    // Delegates to the injector built in initialize. Calling it before the component is built is
    // impossible, because the constructor runs initialize first.
    elContentLibPlayerServiceManagerMembersInjector.injectMembers(serviceManager);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // The no-op injector leaves baseActivity as it was; BaseFragment below is handled the same
    // way.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    MembersInjectors.<BaseFragment>noOp().injectMembers(baseFragment);
  }

  /**
   * Collects the one required module. A null argument to the setter fails at once with
   * NullPointerException, and build() fails with IllegalStateException if the setter was never
   * called.
   */
  public static final class Builder {
    private ElContentLibPlayerDataModule elContentLibPlayerDataModule;

    private Builder() {
if(Boolean.FALSE){
System.out.println(ImAppFix.class);
}
    }

    public ProElContentLibPlayerComponent build() {
      if (elContentLibPlayerDataModule == null) {
        throw new IllegalStateException("elContentLibPlayerDataModule must be set");
      }
      return new DaggerProElContentLibPlayerComponent(this);
    }

    public Builder elContentLibPlayerDataModule(ElContentLibPlayerDataModule elContentLibPlayerDataModule) {
      if (elContentLibPlayerDataModule == null) {
        throw new NullPointerException("elContentLibPlayerDataModule");
      }
      this.elContentLibPlayerDataModule = elContentLibPlayerDataModule;
      return this;
    }
  }
}
