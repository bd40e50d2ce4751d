/*
 * Creates and caches one instance per class on first request, through a no-argument constructor
 * called by reflection. Each class has its own lock, so different classes can be built in
 * parallel. Per-thread tags and the mIsClear flag link get to clear: an instance built while clear
 * runs is returned but not cached, and so is a Removable one whose tag a clear has wiped. clear
 * passes a snapshot of the cache to startClear, which subclasses override.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 本地InstanceHolder保存类
 **/
@Keep
class InstanceHolder {

    final static String TAG = "InstanceHolder";

    /**
     * Package-visible so that AccountInstanceHolder can empty it while clearing.
     */
    final Map<Class<? extends SingleInstantiatable>, Object> mInstanceMap = new ConcurrentHashMap<>();
    /**
     * Holds "SimpleName,thread" tags, so two threads creating the same class have separate
     * entries.
     */
    private final ConcurrentSkipListSet<String> mSynchronizedClasses = new ConcurrentSkipListSet<>();

    //用于处理清除任务
    private volatile boolean mIsClear = false;

    InstanceHolder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    <T extends SingleInstantiatable> T get(@NonNull Class<T> claz) {
        //把get操作放在clear操作后面执行，Instance如果查询不是目前需要的毫无区别，如果是，因为放在clear操作后面，
        //所以无法拿到instance对象，需要从最新的cache中取一次。由于取的概率极低，因此不会对get效率有影响
        T instance = (T) mInstanceMap.get(claz);
        // Fast path without locking; only a cache miss takes the class lock.
        if (instance == null) {
            String methodTag = claz.getSimpleName() + "," + Thread.currentThread();
            mSynchronizedClasses.add(methodTag);//保存当前处理的Key，防止生成的insance不放入缓存
            // A second lookup inside the lock stops a thread that waited here from building a
            // duplicate after another thread has cached one.
            synchronized (claz) {//每一个Class为单独/锁。不同的Class需要多锁，并发下快！
                instance = (T) mInstanceMap.get(claz);
                if (instance != null) {
                    mSynchronizedClasses.remove(methodTag);
                } else {
                    Log.d(TAG, "get: create a new instance for:" + claz.getSimpleName());
                    // A null result is returned as it is and is never cached.
                    instance = ReflectUtils.createNoArgumentInstanceFromClass(claz);
                    if (instance != null && !mIsClear) {//非clear操作直接生成instance
                        //如果methodTag不存在了，有可能并发clear操作，并且instance是系统可remove的，不加入到缓存
                        if (mSynchronizedClasses.contains(methodTag) || !(instance instanceof Removable)) {
                            mInstanceMap.put(claz, instance);
                        } else {
                            System.out.println("abandon on clear:" + methodTag);
                        }
                    }
                    // The tag is removed on every way out of the lock, so the set does not grow
                    // with finished lookups.
                    mSynchronizedClasses.remove(methodTag);
                }
            }
        }
        return instance;
    }

    void clear() {
        mIsClear = true;//防止get操作生成instance

        //防止与get操作冲突，导致ConcurrentModificationException
        mSynchronizedClasses.clear();
        // The cache is copied, so startClear works on a fixed snapshot while get may go on adding
        // entries.
        Map<Class<? extends SingleInstantiatable>, Object> temp = new ConcurrentHashMap<>(mInstanceMap);

        // In this base class, the cached map itself is left as it is; only Clearable instances are
        // told to clear.
        startClear(temp);
        mIsClear = false;
    }

    <T extends SingleInstantiatable> void remove(Class<T> clazz) {
        mInstanceMap.remove(clazz);
    }

    /**
     * AccountInstanceHolder overrides this to empty the map and call onDestroy instead.
     */
    protected void startClear(Map<Class<? extends SingleInstantiatable>, Object> pTemp) {
        Object instance;
        for (Map.Entry<Class<? extends SingleInstantiatable>, Object> stringObjectEntry : pTemp.entrySet()) {
            instance = stringObjectEntry.getValue();
            if (instance instanceof Clearable) {
                Log.d(TAG, "clear: " + instance);
                ((Clearable) instance).clear();
            }
        }
    }
}
