/*
 * Fills the four dependency fields of an OrgManager from providers kept since construction. The
 * repository and cache manager are taken from their providers at injection time. The custom-group
 * and condition managers are wrapped so that their providers run only when first requested.
 * Callers build the injector once through create and then call injectMembers on each OrgManager.
 * Each static inject method sets one field from a provider passed with that call.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.cache.CacheManager;
import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class OrgManager_MembersInjector implements MembersInjector<OrgManager> {
    private final Provider<OrgApiRepository> mOrgApiRepositoryProvider;
    private final Provider<CacheManager> mCacheManagerProvider;
    private final Provider<CustomGroupManager> mCustomGroupManagerLazyProvider;
    private final Provider<ConditionManager> mConditionManagerLazyProvider;

    /**
     * Every provider must be non-null. The asserts check this only when the JVM runs with
     * assertions enabled; otherwise a null is stored and fails later, when get or the lazy wrapper
     * is used.
     */
    public OrgManager_MembersInjector(Provider<OrgApiRepository> mOrgApiRepositoryProvider, Provider<CacheManager> mCacheManagerProvider, Provider<CustomGroupManager> mCustomGroupManagerLazyProvider, Provider<ConditionManager> mConditionManagerLazyProvider) {
        assert mOrgApiRepositoryProvider != null;
        this.mOrgApiRepositoryProvider = mOrgApiRepositoryProvider;
        assert mCacheManagerProvider != null;
        this.mCacheManagerProvider = mCacheManagerProvider;
        assert mCustomGroupManagerLazyProvider != null;
        this.mCustomGroupManagerLazyProvider = mCustomGroupManagerLazyProvider;
        assert mConditionManagerLazyProvider != null;
        this.mConditionManagerLazyProvider = mConditionManagerLazyProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MembersInjector<OrgManager> create(Provider<OrgApiRepository> mOrgApiRepositoryProvider, Provider<CacheManager> mCacheManagerProvider, Provider<CustomGroupManager> mCustomGroupManagerLazyProvider, Provider<ConditionManager> mConditionManagerLazyProvider) {
        return new OrgManager_MembersInjector(mOrgApiRepositoryProvider, mCacheManagerProvider, mCustomGroupManagerLazyProvider, mConditionManagerLazyProvider);
    }

    @Override
    public void injectMembers(OrgManager instance) {
        // Rejects a null instance before any provider is called, so no provider work is done for a
        // bad argument.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mOrgApiRepository = mOrgApiRepositoryProvider.get();
        instance.mCacheManager = mCacheManagerProvider.get();
        // DoubleCheckLazy calls the provider on its first get and returns that same object
        // afterwards, so the manager is not built until OrgManager actually uses it.
        instance.mCustomGroupManagerLazy = DoubleCheckLazy.create(mCustomGroupManagerLazyProvider);
        instance.mConditionManagerLazy = DoubleCheckLazy.create(mConditionManagerLazyProvider);
    }

    public static void injectMOrgApiRepository(OrgManager instance, Provider<OrgApiRepository> mOrgApiRepositoryProvider) {
        instance.mOrgApiRepository = mOrgApiRepositoryProvider.get();
    }

    public static void injectMCacheManager(OrgManager instance, Provider<CacheManager> mCacheManagerProvider) {
        instance.mCacheManager = mCacheManagerProvider.get();
    }

    /**
     * Like injectMembers, this wraps the provider, and each call installs a new lazy holder. An
     * object already obtained through a previous holder is not reused by the new one.
     */
    public static void injectMCustomGroupManagerLazy(OrgManager instance, Provider<CustomGroupManager> mCustomGroupManagerLazyProvider) {
        instance.mCustomGroupManagerLazy = DoubleCheckLazy.create(mCustomGroupManagerLazyProvider);
    }

    public static void injectMConditionManagerLazy(OrgManager instance, Provider<ConditionManager> mConditionManagerLazyProvider) {
        instance.mConditionManagerLazy = DoubleCheckLazy.create(mConditionManagerLazyProvider);
    }
}
