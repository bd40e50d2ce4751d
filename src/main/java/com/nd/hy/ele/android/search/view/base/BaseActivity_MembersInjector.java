package com.nd.hy.ele.android.search.view.base;

import com.nd.hy.ele.android.search.request.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the search service of a BaseActivity after its supertype's fields.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final MembersInjector<? super BaseActivity> supertypeInjector;
    private final Provider<ClientApi> mClientApiProvider;

    public BaseActivity_MembersInjector(MembersInjector<? super BaseActivity> supertypeInjector,
                                   Provider<ClientApi> mClientApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mClientApiProvider = mClientApiProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.mClientApi = mClientApiProvider.get();
    }

    public static MembersInjector<BaseActivity> create(MembersInjector<? super BaseActivity> supertypeInjector,
                                                  Provider<ClientApi> mClientApiProvider) {
        return new BaseActivity_MembersInjector(supertypeInjector, mClientApiProvider);
    }
}
