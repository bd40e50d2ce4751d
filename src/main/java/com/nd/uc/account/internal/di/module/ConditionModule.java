/*
 * Dagger module that binds ConditionManager under OrgManagerScope; the manager needs no
 * dependencies.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.ConditionManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Provides;

@dagger.Module
public class ConditionModule {

    public ConditionModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a new instance on every call; reuse within the scope is left to the component.
     */
    @Provides
    @OrgManagerScope
    ConditionManager getConditionManager() {
        return new ConditionManager();
    }
}
