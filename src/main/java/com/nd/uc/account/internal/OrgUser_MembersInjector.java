/*
 * Sets the single OrgUserApiRepository field of an OrgUser from a provider kept since
 * construction. injectMembers rejects a null instance first, and the static method sets the same
 * field from a provider passed with the call.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.OrgUserApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgUser_MembersInjector implements MembersInjector<OrgUser> {
    private final Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider;

    public OrgUser_MembersInjector(Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider) {
        // The provider must be non-null; the assert checks this only when assertions are enabled.
        assert mOrgUserApiRepositoryProvider != null;
        this.mOrgUserApiRepositoryProvider = mOrgUserApiRepositoryProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MembersInjector<OrgUser> create(Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider) {
        return new OrgUser_MembersInjector(mOrgUserApiRepositoryProvider);
    }

    @Override
    public void injectMembers(OrgUser instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get on every injection, so whether users share one repository depends on the
        // provider's scope.
        instance.mOrgUserApiRepository = mOrgUserApiRepositoryProvider.get();
    }

    public static void injectMOrgUserApiRepository(OrgUser instance, Provider<OrgUserApiRepository> mOrgUserApiRepositoryProvider) {
        instance.mOrgUserApiRepository = mOrgUserApiRepositoryProvider.get();
    }
}
