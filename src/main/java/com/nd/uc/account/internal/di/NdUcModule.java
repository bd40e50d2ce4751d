/*
 * Supplies a new instance of each of the five managers, none of which takes arguments. Because
 * each method is marked @Singleton, the component calls it at most once and reuses the result, so
 * "new" here means one manager per component, not one per request.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NdUcModule {
    public NdUcModule() {
        if (false) {
            System.out.println(ImAppFix.class);
        }

    }

    @Provides
    @Singleton
    OrgManager getOrgManager() {
        return new OrgManager();
    }

    @Provides
    @Singleton
    AccountManager getAccountManager() {
        return new AccountManager();
    }

    @Provides
    @Singleton
    AuthenticationManager getAuthenticationManager() {
        return new AuthenticationManager();
    }

    @Provides
    @Singleton
    SessionManager getSessionManager() {
        return new SessionManager();
    }

    @Provides
    @Singleton
    OtherManager getOtherManager() {
        return new OtherManager();
    }
}
