/*
 * Keeps limit results for each user and component in a shared-preferences cache, each with an
 * expiry time. The key is a fixed prefix, the current user id and the target component id, so each
 * user reads only entries written under their own id. updateCacheSync writes straight away.
 * updateCacheAsync does the same write on the IO scheduler and logs the outcome on the main
 * thread. getValue returns the stored result only while its expiry lies in the future.
 */
package com.nd.edu.router.sdk.cache;

import com.nd.edu.router.sdk.module.UserLimitExpireCacheBean;
import com.nd.edu.router.sdk.module.UserLimitResultVo;
import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserLimitExpireCache {

    private final static String TAG = "EleRouteCache";
    private final static String KEY = "ele_router_userlimit_expire_cache";
    private final static String CACHE_NAME = "ele_router_userlimit_expire";
    /**
     * One static cache shared by every caller, built from the application context when the class
     * loads.
     */
    private static final SharedPrefCache<String, UserLimitExpireCacheBean> cache = new SharedPrefCache<>(AppContextUtil.getContext(),
            CACHE_NAME, UserLimitExpireCacheBean.class);

    public UserLimitExpireCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void updateCacheSync(String targetCmpComponentId, UserLimitExpireCacheBean value) {
        long userId = UCManager.getInstance().getCurrentUserId();
        // The key is plain concatenation, so user 42 and component "x" give KEY + "42x".
        cache.put(KEY + userId + targetCmpComponentId, value);
    }

    public static void updateCacheAsync(final String targetCmpComponentId, final UserLimitExpireCacheBean value){
        Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                updateCacheSync(targetCmpComponentId,value);
                // Emits one message, which the main-thread action logs. In RxJava 1 an exception
                // thrown by the write reaches the error action instead.
                subscriber.onNext("update cache success...");
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(String s) {
                Logger.i(TAG, s);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                Logger.e(TAG, throwable.toString());
            }
        });
    }

    public static UserLimitResultVo getValue(String targetCmpComponentId) {

        long userId = UCManager.getInstance().getCurrentUserId();
        UserLimitExpireCacheBean jsonExpiredBean = cache.get(KEY + userId + targetCmpComponentId);

        // A missing entry, a zero or negative expiry, or a past expiry all return null. For
        // example, an expireTime 1000 ms after now returns the stored result.
        if (jsonExpiredBean != null && jsonExpiredBean.getExpireTime() > 0
                && jsonExpiredBean.getExpireTime() > System.currentTimeMillis()) { //没过期，用缓存内容转换

            return jsonExpiredBean.getUserLimitResultVo();

        } else {
            return null;
        }
    }


}
