/*
 * Declares an OrgUserScope component, dependent on ApiRepositoryCmp, that injects an OrgUser.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.OrgUser;
import com.nd.uc.account.internal.di.interfaces.OrgUserScope;

import dagger.Component;

@OrgUserScope
@Component(dependencies = ApiRepositoryCmp.class)
public interface OrgUserCmp {
    void inject(OrgUser user);
}
