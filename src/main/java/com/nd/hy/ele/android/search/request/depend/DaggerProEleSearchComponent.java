/*
 * Wires the search module's dependency graph from one EleSearchDataModule. The builder takes the
 * module, and initialize turns each of its provider methods into a factory wrapped in a
 * ScopedProvider, so each value is built on the first get and reused after that. The context,
 * request interceptor and HTTP client providers are created first because the four client API
 * factories take them as inputs. The members injectors then draw from those API providers, and
 * each inject method hands its target object to the matching injector. One component instance
 * holds one set of these shared values.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager_MembersInjector;
import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.hy.ele.android.search.view.base.BaseActivity;
import com.nd.hy.ele.android.search.view.base.BaseActivity_MembersInjector;
import com.nd.hy.ele.android.search.view.base.BaseFragment;
import com.nd.hy.ele.android.search.view.base.BaseFragment_MembersInjector;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProEleSearchComponent implements ProEleSearchComponent {
    private Provider<Context> provideGlobalContextProvider;
    private Provider<ClientApi> provideClientApiProvider;
    private Provider<RecommendClientApi> provideRecommendClientApiProvider;
    private Provider<CounterClientApi> provideCounterClientApiProvider;
    private Provider<StaticClientApi> provideStaticClientApiProvider;
    private MembersInjector<EleSearchServiceManager> eleSearchServiceManagerMembersInjector;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<BaseFragment> baseFragmentMembersInjector;
    private Provider<RequestInterceptor> provideRequestInterceptorProvider;
    private Provider<Client> provideOkHttpClientProvider;

    /**
     * Private, so instances come only through Builder.build, which has already checked that the
     * module is set.
     */
    private DaggerProEleSearchComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the provider fields as they stand when create is
     * called. A field read before it is assigned would be passed as null, so context, interceptor
     * and client come before the API providers, and the API providers come before the injectors.
     */
    private void initialize(final Builder builder) {
        // ScopedProvider keeps the first value its factory returns, so every consumer of this
        // component shares one Context; the same holds for each ScopedProvider below.
        this.provideGlobalContextProvider = ScopedProvider.create(EleSearchDataModule_ProvideGlobalContextFactory.create(builder.eleSearchDataModule));
        this.provideRequestInterceptorProvider = ScopedProvider.create(EleSearchDataModule_ProvideRequestInterceptorFactory.create(builder.eleSearchDataModule));
        this.provideOkHttpClientProvider = ScopedProvider.create(EleSearchDataModule_ProvideOkHttpClientFactory.create(builder.eleSearchDataModule));
        this.provideClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
        this.provideRecommendClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideRecommendClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
        this.provideCounterClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideCounterClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
        this.provideStaticClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideStaticClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
        // Not scoped: the injector holds no value of its own and pulls from the scoped API
        // providers on each injectMembers call, so every injected manager gets the same four API
        // objects.
        this.eleSearchServiceManagerMembersInjector = EleSearchServiceManager_MembersInjector.create(provideClientApiProvider, provideRecommendClientApiProvider, provideCounterClientApiProvider, provideStaticClientApiProvider);
        // MembersInjectors.noOp stands in for the supertype's injector, so an activity receives
        // only a ClientApi, taken from the shared provideClientApiProvider.
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideClientApiProvider);
        this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), provideClientApiProvider);
    }

    @Override
    public void inject(EleSearchServiceManager eleCourseServiceManager) {
        eleSearchServiceManagerMembersInjector.injectMembers(eleCourseServiceManager);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        baseFragmentMembersInjector.injectMembers(baseFragment);
    }

    /**
     * Collects the single required module, and build refuses to produce a component whose module
     * is null.
     */
    public static final class Builder {
        private EleSearchDataModule eleSearchDataModule;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Throws IllegalStateException when eleSearchDataModule was never called, so callers must
         * set the module before building.
         */
        public ProEleSearchComponent build() {
            if (eleSearchDataModule == null) {
                throw new IllegalStateException("eleSearchDataModule must be set");
            }
            return new DaggerProEleSearchComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException; calling again replaces the earlier
         * module, and build uses the last one set.
         */
        public Builder eleSearchDataModule(EleSearchDataModule eleSearchDataModule) {
            if (eleSearchDataModule == null) {
                throw new NullPointerException("eleSearchDataModule");
            }
            this.eleSearchDataModule = eleSearchDataModule;
            return this;
        }
    }
}
