/*
 * Declares the application-wide singleton component that exposes the network repositories built by
 * ApiRepositoryModule. Components such as AuthenticationCmp list it as a dependency and pull
 * repositories through these getters. Each getter hands back the one instance kept for the life of
 * the component.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.module.ApiRepositoryModule;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {ApiRepositoryModule.class}
)
public interface ApiRepositoryCmp {

    OrgApiRepository getOrgApiRepository();

    SessionApiRepository getSessionApiRepository();

    // Named getAuthenticationManager but returns the AuthenticationApiRepository;
    // DaggerAuthenticationCmp calls it under this name, so both must change together.
    AuthenticationApiRepository getAuthenticationManager();

    PersonUserApiRepository getPersonUserApiRepository();

    OrgUserApiRepository getOrgUserApiRepository();

    OtherApiRepository getOtherApiRepository();

    AccountApiRepository getAccountApiRepository();
}
