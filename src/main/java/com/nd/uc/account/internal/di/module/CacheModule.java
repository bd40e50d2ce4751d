/*
 * Supplies a CacheManager under @OrgManagerScope, so a component of that scope keeps one cache for
 * what it injects; the method itself always constructs a new CacheManager.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.cache.CacheManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Provides;

/**
 * 主要用于cacheManager的模块化
 *
 */
@dagger.Module
public class CacheModule {

    public CacheModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @OrgManagerScope
    @Provides
    CacheManager getCacheManager() {
        return new CacheManager();
    }


}
