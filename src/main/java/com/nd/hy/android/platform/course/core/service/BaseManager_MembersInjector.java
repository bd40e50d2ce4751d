/*
 * Fills BaseManager's mApi from a Provider of StudyClientApi. create() wraps the provider, and
 * each injectMembers() call asks the provider for a value and assigns it. A null target throws a
 * NullPointerException before anything is set.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseManager_MembersInjector
        implements MembersInjector<BaseManager> {
    private final Provider<StudyClientApi> mApiProvider;

    public BaseManager_MembersInjector(Provider<StudyClientApi> mApiProvider) {
        // The assert only fires when assertions are enabled.
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void injectMembers(BaseManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether instances share one client depends on the
        // provider.
        instance.mApi = mApiProvider.get();
    }

    public static MembersInjector<BaseManager> create(Provider<StudyClientApi> mApiProvider) {
        return new BaseManager_MembersInjector(mApiProvider);
    }
}
