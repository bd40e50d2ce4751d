/*
 * Declares an OtherManagerScope component, dependent on ApiRepositoryCmp, that injects an
 * OtherManager.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.di.interfaces.OtherManagerScope;

import dagger.Component;

@OtherManagerScope
@Component(dependencies = ApiRepositoryCmp.class)
public interface OtherCmp {
    void inject(OtherManager otherManager);
}
