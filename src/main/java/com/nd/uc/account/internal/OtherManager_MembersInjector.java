/*
 * Sets the OtherApiRepository field of an OtherManager from a provider kept since construction.
 * injectMembers rejects a null instance first, and the static method sets the same field from a
 * provider passed with the call.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.OtherApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherManager_MembersInjector implements MembersInjector<OtherManager> {
    private final Provider<OtherApiRepository> mOtherApiRepositoryProvider;

    public OtherManager_MembersInjector(Provider<OtherApiRepository> mOtherApiRepositoryProvider) {
        // The provider must be non-null; the assert checks this only when assertions are enabled.
        assert mOtherApiRepositoryProvider != null;
        this.mOtherApiRepositoryProvider = mOtherApiRepositoryProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MembersInjector<OtherManager> create(Provider<OtherApiRepository> mOtherApiRepositoryProvider) {
        return new OtherManager_MembersInjector(mOtherApiRepositoryProvider);
    }

    @Override
    public void injectMembers(OtherManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get on every injection, so whether managers share one repository depends on the
        // provider's scope.
        instance.mOtherApiRepository = mOtherApiRepositoryProvider.get();
    }

    public static void injectMOtherApiRepository(OtherManager instance, Provider<OtherApiRepository> mOtherApiRepositoryProvider) {
        instance.mOtherApiRepository = mOtherApiRepositoryProvider.get();
    }
}
