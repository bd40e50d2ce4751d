package com.nd.hy.ele.android.search.view.base;

import com.nd.hy.ele.android.search.request.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the search service of a BaseFragment after its supertype's fields.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final MembersInjector<? super BaseFragment> supertypeInjector;
    private final Provider<ClientApi> mClientApiProvider;

    public BaseFragment_MembersInjector(MembersInjector<? super BaseFragment> supertypeInjector,
                                   Provider<ClientApi> mClientApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mClientApiProvider = mClientApiProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.mClientApi = mClientApiProvider.get();
    }

    public static MembersInjector<BaseFragment> create(MembersInjector<? super BaseFragment> supertypeInjector,
                                                  Provider<ClientApi> mClientApiProvider) {
        return new BaseFragment_MembersInjector(supertypeInjector, mClientApiProvider);
    }
}
