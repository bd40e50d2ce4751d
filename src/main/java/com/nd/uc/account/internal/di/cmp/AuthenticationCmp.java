/*
 * Component in AuthenticationManagerScope that fills the injected fields of an existing
 * AuthenticationManager, taking repositories from ApiRepositoryCmp and the rest from
 * AuthenticationModule.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.di.interfaces.AuthenticationManagerScope;
import com.nd.uc.account.internal.di.module.AuthenticationModule;

import dagger.Component;

@AuthenticationManagerScope
@Component(
        dependencies = {ApiRepositoryCmp.class},
        modules = {AuthenticationModule.class}
)
public interface AuthenticationCmp {

    void inject(AuthenticationManager authenticationManager);
}
