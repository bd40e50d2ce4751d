package com.nd.sdp.userinfoview.sdk.internal.di;

import android.content.Context;

import com.nd.ent.EntAppContext;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance_MembersInjector;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache;
import com.nd.sdp.userinfoview.sdk.internal.name.NameCache_MembersInjector;

import javax.inject.Provider;

/**
 * Holder of the SDK's component, wired by hand like the group views' one: the name cache is made
 * once, on first use.
 */
public enum Dagger {
    instance;

    private volatile SDKCmp mCmp;

    public SDKCmp getSDKCmp() {
        SDKCmp cmp = mCmp;
        if (cmp == null) {
            synchronized (this) {
                cmp = mCmp;
                if (cmp == null) {
                    cmp = new Cmp();
                    mCmp = cmp;
                }
            }
        }
        return cmp;
    }

    private static final class Cmp implements SDKCmp {
        private final Provider<ILog> mLogProvider = new Provider<ILog>() {
            @Override
            public ILog get() {
                return UserInfoGroupDagger.LOG;
            }
        };
        private final Provider<Context> mContextProvider = new Provider<Context>() {
            @Override
            public Context get() {
                return EntAppContext.instance.getAppContext();
            }
        };
        private final Provider<Long> mInvalidDurationProvider = new Provider<Long>() {
            @Override
            public Long get() {
                return UIVSInstance.instance().getCacheExpirationSecond();
            }
        };
        private final Provider<INameCache> mNameCacheProvider =
                NameCache.Module_CacheFactory.create(new NameCache.Module());
        private volatile INameCache mNameCache;

        @Override
        public INameCache getNameCache() {
            INameCache cache = mNameCache;
            if (cache == null) {
                synchronized (this) {
                    cache = mNameCache;
                    if (cache == null) {
                        cache = mNameCacheProvider.get();
                        mNameCache = cache;
                    }
                }
            }
            return cache;
        }

        @Override
        public void inject(NameCache cache) {
            NameCache_MembersInjector.create(mLogProvider, mContextProvider, mInvalidDurationProvider)
                    .injectMembers(cache);
        }

        @Override
        public void inject(UIVSInstance instance) {
            UIVSInstance_MembersInjector.create(mLogProvider).injectMembers(instance);
        }
    }
}
