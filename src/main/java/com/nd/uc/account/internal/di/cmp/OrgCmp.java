/*
 * Declares an OrgManagerScope component that depends on ApiRepositoryCmp, uses OrgManagerModule
 * and injects an OrgManager.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;
import com.nd.uc.account.internal.di.module.OrgManagerModule;

import dagger.Component;

@OrgManagerScope
@Component(dependencies = ApiRepositoryCmp.class, modules = OrgManagerModule.class)
public interface OrgCmp {
    void inject(OrgManager orgManager);
}
