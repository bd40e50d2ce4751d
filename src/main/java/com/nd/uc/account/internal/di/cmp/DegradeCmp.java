/*
 * Declares a DegradeScope component that depends on CommonCmp, uses DegradeModule and exposes the
 * DegradeWrapper through getDegradeHelper.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.interfaces.DegradeScope;
import com.nd.uc.account.internal.di.module.DegradeModule;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.Component;

@DegradeScope
@Component(dependencies = CommonCmp.class, modules = DegradeModule.class)
public interface DegradeCmp {
    DegradeWrapper getDegradeHelper();
}
