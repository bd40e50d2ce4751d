/*
 * Dagger MembersInjector for PersonUser. It holds a Provider of PersonUserApiRepository and, on
 * each injection, writes the value of Provider.get() into the target's mPersonUserApiRepository
 * field. create is the factory entry, and injectMPersonUserApiRepository makes the same assignment
 * without the null check.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonUser_MembersInjector implements MembersInjector<PersonUser> {
    private final Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider;

    public PersonUser_MembersInjector(Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider) {
        assert mPersonUserApiRepositoryProvider != null;
        this.mPersonUserApiRepositoryProvider = mPersonUserApiRepositoryProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MembersInjector<PersonUser> create(Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider) {
        return new PersonUser_MembersInjector(mPersonUserApiRepositoryProvider);
    }

    @Override
    public void injectMembers(PersonUser instance) {
        // Rejects a null target with NullPointerException before touching the Provider, so get()
        // is not called for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mPersonUserApiRepository = mPersonUserApiRepositoryProvider.get();
        }
    }

    public static void injectMPersonUserApiRepository(PersonUser instance, Provider<PersonUserApiRepository> mPersonUserApiRepositoryProvider) {
        instance.mPersonUserApiRepository = mPersonUserApiRepositoryProvider.get();
    }
}
