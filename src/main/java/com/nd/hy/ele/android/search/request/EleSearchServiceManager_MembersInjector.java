/*
 * Dagger members injector that copies one value from each of four providers into the matching
 * fields of an EleSearchServiceManager. create wraps the providers in a new injector. Each call to
 * injectMembers asks every provider for a value once, so the instance gets whatever the providers
 * yield at that moment.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSearchServiceManager_MembersInjector implements MembersInjector<EleSearchServiceManager> {
    private final Provider<ClientApi> mClientApiProvider;
    private final Provider<RecommendClientApi> mRecommendClientApiProvider;
    private final Provider<CounterClientApi> mCounterClientApiProvider;
    private final Provider<StaticClientApi> mStaticClientApiProvider;

    public EleSearchServiceManager_MembersInjector(Provider<ClientApi> mClientApiProvider, Provider<RecommendClientApi> mRecommendClientApiProvider, Provider<CounterClientApi> mCounterClientApiProvider, Provider<StaticClientApi> mStaticClientApiProvider) {  
        // These null checks are asserts, so they run only when assertions are enabled. Otherwise a
        // null provider fails later, with a NullPointerException inside injectMembers.
        assert mClientApiProvider != null;
        this.mClientApiProvider = mClientApiProvider;
        assert mRecommendClientApiProvider != null;
        this.mRecommendClientApiProvider = mRecommendClientApiProvider;
        assert mCounterClientApiProvider != null;
        this.mCounterClientApiProvider = mCounterClientApiProvider;
        assert mStaticClientApiProvider != null;
        this.mStaticClientApiProvider = mStaticClientApiProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void injectMembers(EleSearchServiceManager instance) {  
        // Rejects null up front so the failure states its cause instead of surfacing as a bare
        // field access error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly from this class, so they must stay at least
        // package-private in the manager.
        instance.mClientApi = mClientApiProvider.get();
        instance.mRecommendClientApi = mRecommendClientApiProvider.get();
        instance.mCounterClientApi = mCounterClientApiProvider.get();
        instance.mStaticClientApi = mStaticClientApiProvider.get();
    }

    public static MembersInjector<EleSearchServiceManager> create(Provider<ClientApi> mClientApiProvider, Provider<RecommendClientApi> mRecommendClientApiProvider, Provider<CounterClientApi> mCounterClientApiProvider, Provider<StaticClientApi> mStaticClientApiProvider) {  
        return new EleSearchServiceManager_MembersInjector(mClientApiProvider, mRecommendClientApiProvider, mCounterClientApiProvider, mStaticClientApiProvider);
    }
}
