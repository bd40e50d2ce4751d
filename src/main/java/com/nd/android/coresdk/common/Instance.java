/*
 * Hands out one shared instance per class and picks the storage by whether the class implements
 * AccountRelative. Account-related classes live in an AccountInstanceHolder tagged with the
 * current user id; when that id changes, the holder is swapped for a new one, so instances of the
 * earlier account are no longer returned. All other classes live in one process-wide
 * InstanceHolder, and clear and remove act on both holders.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.singleInstanceInterface.AccountRelative;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 单实例工具类
 * 实现简单，使用不容易出错
 * 使用 {@link AccountRelative} 来标记是否和账号相关，不做标记则为基于App的进程存活
 *
 * <p>各单实例类定义参考：</p>
 * <ol>
 * <li>需要实现 {@link SingleInstantiatable} 接口；如果相关参数变化，实现 {@link com.nd.android.coresdk.common.singleInstanceInterface.Clearable} 接口。</li>
 * <li>需要默认空参数的构造方法。</li>
 * <li>不用单例管理工具类时需要自行销毁。调用remove方法，如果实现 {@link com.nd.android.coresdk.common.singleInstanceInterface.Clearable} 接口可以调用clear方法。</li>
 * </ol>
 * <p>实现单例需要在类中添加方法：</p>
 * <p>`public static YourClass getInstance() { return Instance.get(YourClass.class); }`</p>
 */
@Keep
public class Instance {

    private static final String TAG = "Instance";

    /**
     * volatile, so the double-checked creation and replacement below publish a fully built holder
     * to other threads.
     */
    private static volatile AccountInstanceHolder mAccountInstanceHolder;//账号相关存储类
    private static InstanceHolder mInstanceHolder = new InstanceHolder();//相对存储类

    public Instance() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public static <T extends SingleInstantiatable> T get(@NonNull Class<T> claz) {

        T instance;
        if (AccountRelative.class.isAssignableFrom(claz)) {
            // Read once per call, so the checks and any new holder in this call all use the same
            // id.
            long currentUid = UCProxy.getCurrentUserId();
            if (mAccountInstanceHolder == null) {
                synchronized (AccountInstanceHolder.class) {
                    if (mAccountInstanceHolder == null) {
                        mAccountInstanceHolder = new AccountInstanceHolder(currentUid);
                    }
                }
            } else if (currentUid != mAccountInstanceHolder.getUid()) {
                synchronized (AccountInstanceHolder.class) {
                    // Checked again inside the lock, so that two threads seeing the same account
                    // change create only one new holder.
                    if (currentUid != mAccountInstanceHolder.getUid()) {
                        Log.d(TAG, "account changed:current = " + currentUid + ",last = " + mAccountInstanceHolder.getUid());
                        mAccountInstanceHolder = new AccountInstanceHolder(currentUid);
                    }
                }
            }
            instance = mAccountInstanceHolder.get(claz);
        } else {
            instance = mInstanceHolder.get(claz);
        }

        return instance;
    }

    /**
     * In the account holder, clearing calls onDestroy on Destroyable instances and empties its
     * map; in the app holder, it calls clear on Clearable instances.
     */
    public static void clear() {
        if (mAccountInstanceHolder != null) {
            mAccountInstanceHolder.clear();
        }
        mInstanceHolder.clear();
    }

    /**
     * The class is removed from both holders, so the caller does not need to know which one caches
     * it.
     */
    public static <T extends SingleInstantiatable> void remove(@NonNull Class<T> clazz) {
        if (mAccountInstanceHolder != null) {
            mAccountInstanceHolder.remove(clazz);
        }
        mInstanceHolder.remove(clazz);
    }
}
