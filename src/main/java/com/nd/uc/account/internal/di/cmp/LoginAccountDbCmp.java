/*
 * Declares a Singleton component listing LoginAccountModule, whose one method takes a
 * LoginAccountHandler to inject.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.database.handler.LoginAccountHandler;
import com.nd.uc.account.internal.di.module.LoginAccountModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = LoginAccountModule.class)
public interface LoginAccountDbCmp {
    void inject(LoginAccountHandler handler);
}
