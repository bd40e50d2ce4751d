/*
 * Supplies the network API repository objects to the dependency graph. Each provider method builds
 * a new repository with its no-argument constructor, and the @Singleton mark lets a component that
 * holds this module keep one instance of each type. The matching factory classes below call these
 * methods and reject a null result.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * API门面依赖提供类
 *
 */
@dagger.Module
public class ApiRepositoryModule {

    public ApiRepositoryModule() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a class
        // literal reference inside the constructor.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    @Singleton
    OrgApiRepository getOrgApiRepository() {
        return new OrgApiRepository();
    }

    @Provides
    @Singleton
    SessionApiRepository getSessionApiRepository() {
        return new SessionApiRepository();
    }

    /**
     * The method returns an AuthenticationApiRepository; its factory class takes the method name,
     * not the type name.
     */
    @Provides
    @Singleton
    AuthenticationApiRepository getAuthenticationManager() {
        return new AuthenticationApiRepository();
    }

    @Provides
    @Singleton
    PersonUserApiRepository getPersonUserApiRepository() {
        return new PersonUserApiRepository();
    }

    @Provides
    @Singleton
    OrgUserApiRepository getOrgUserApiRepository() {
        return new OrgUserApiRepository();
    }

    @Provides
    @Singleton
    OtherApiRepository getOtherApiRepository() {
        return new OtherApiRepository();
    }

    @Provides
    @Singleton
    AccountApiRepository getAccountApiRepository() {
        return new AccountApiRepository();
    }
}
