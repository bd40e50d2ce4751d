/*
 * Dagger module that binds HttpSecurityHelper under CommonScope, built with no dependencies.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.HttpSecurityHelper;
import com.nd.uc.account.internal.di.interfaces.CommonScope;

import dagger.Provides;

@dagger.Module
public class HttpSecurityModule {

    public HttpSecurityModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Constructs a new helper per call; sharing one within CommonScope depends on the component.
     */
    @Provides
    @CommonScope
    HttpSecurityHelper httpSecurityHelper() {
        return new HttpSecurityHelper();
    }
}
