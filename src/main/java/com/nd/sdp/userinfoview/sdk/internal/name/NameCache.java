/*
 * Keeps recently resolved remark names in memory so they can be read later without another lookup.
 * getName always resolves through NameUtil and stores the answer with the current time.
 * getCacheRemarkName reads only the memory cache, and deleteName drops one entry. A local
 * broadcast for the language-change action clears the whole cache. The nested Module and
 * Module_CacheFactory supply INameCache instances for dependency injection.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LruCache;

import com.nd.app.factory.goodquestion.R;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.BuildConfig;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;

import dagger.Provides;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

public class NameCache implements INameCache {

    private final static String TAG = "NameCache";

    private final static int CACHE_SIZE = 1000;

    /**
     * Android's LruCache counts each entry as size one by default, so at most 1000 uids are held
     * and the least recently used one is dropped first.
     */
    private final LruCache<Long, NameEntity> mLruCache = new LruCache<>(CACHE_SIZE);

    @AppContext
    @Inject
    Context mContext;
    @InvalidDuration
    @Inject
    long mInvalidDuration;
    @Inject
    ILog mILog;

    private NameCache() {
        // Injection must run first, because mContext stays null until then and the broadcast
        // registration below uses it.
        Dagger.instance.getSDKCmp().inject(this);

        // drop cached names when the language changes
        IntentFilter langChangedFilter = new IntentFilter(String.valueOf(R.id.uivs_lang_changed));
        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(new BroadcastReceiver() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        mLruCache.evictAll();
                    }
                }, langChangedFilter);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName(long uid) {
        if (BuildConfig.DEBUG) {
            mILog.d(TAG, "getName uid = " + uid + ",NameUtil getName");
        }
        //noinspection ConstantConditions
        String result = NameUtil.getRemarkName(uid);
        mLruCache.put(uid, new NameEntity(System.currentTimeMillis(), result));
        return result;
    }


    @Override
    public String getCacheRemarkName(long uid) {
        NameEntity name = mLruCache.get(uid);
        // Never triggers a lookup; it returns the uid as text when there is no entry or the cached
        // name is empty. For example, uid 7 never looked up gives "7".
        return ((name == null || EntStringUtil.isEmpty(name.getNickName())) ? String.valueOf(uid) : name.getNickName());
    }

    @Override
    public void deleteName(long uid) {
        NameEntity name = mLruCache.get(uid);
        if (name != null) {
            mLruCache.remove(uid);
        }
    }

    @dagger.Module
    public static class Module {
        public Module() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Provides
        @Singleton
        INameCache cache() {
            return new NameCache();
        }
    }

    public static final class Module_CacheFactory implements Factory<INameCache> {
        private final NameCache.Module module;

        public Module_CacheFactory(NameCache.Module module) {
            assert module != null;
            this.module = module;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public INameCache get() {
            return Preconditions.checkNotNull(
                    module.cache(), "Cannot return null from a non-@Nullable @Provides method");
        }

        public static Factory<INameCache> create(NameCache.Module module) {
            return new Module_CacheFactory(module);
        }
    }
}
