/*
 * Supplies a LoginAccountDbDao to components marked @AuthenticationManagerScope; that scope lets
 * such a component keep one DAO for its lifetime, while the method itself builds a new one on
 * every call.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.interfaces.AuthenticationManagerScope;

import dagger.Provides;

/**
 * AuthenticationManager需要使用的提供类
 *
 */
@dagger.Module
public class AuthenticationModule {

    public AuthenticationModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @AuthenticationManagerScope
    @Provides
    LoginAccountDbDao getLoginAccountDbDao() {
        return new LoginAccountDbDao();
    }


}
