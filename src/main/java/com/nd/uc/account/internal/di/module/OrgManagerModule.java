/*
 * Binds a ConditionManager and a CustomGroupManager, each created once per OrgManagerScope
 * component with its no-argument constructor; installing this module also brings in CacheModule.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.ConditionManager;
import com.nd.uc.account.internal.CustomGroupManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Module;
import dagger.Provides;

@Module(includes = CacheModule.class)
public class OrgManagerModule {

    public OrgManagerModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Scoped, so repeated injections within one component share this instance.
     */
    @OrgManagerScope
    @Provides
    ConditionManager provideOrgManager() {
        return new ConditionManager();
    }

    @OrgManagerScope
    @Provides
    CustomGroupManager provideOrgApiRepository() {
        return new CustomGroupManager();
    }
}
