/*
 * Dagger module that binds CustomGroupManager under OrgManagerScope; the manager needs no
 * dependencies.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.CustomGroupManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Provides;

@dagger.Module
public class CustomGroupModule {

    public CustomGroupModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new manager per call; sharing one within the scope is up to the component.
     */
    @Provides
    @OrgManagerScope
    CustomGroupManager getCustomGroupManager() {
        return new CustomGroupManager();
    }
}
