/*
 * Keeps a process-wide singleton that creates context objects and caches them by id in a HashMap.
 * When a storage is set, ids not in the cache are looked up through that storage. setStorage
 * should run before createBizContext, because contexts created while the storage is null each get
 * their own in-memory storage. clear empties the cache, closes the storage and drops it, so
 * setStorage is needed again afterwards.
 */
package com.nd.smartcan.commons.util.dataRelay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

/**
 * <b>功能描述：<b>业务参数上下文管理类 <br/>
 */
public final class BizContextManager {

    /** 业务参数实例 **/
    private static volatile BizContextManager instance = null;

    /** 数据存储 **/
    private IBizContextStorage mBizContextStorage = null;

    /** 数据缓存 **/
    private final HashMap<String, IBizContext> mDataMap = new HashMap<String, IBizContext>();

    /**
     * <b>功能描述：<b>获取实例
     * @return BizContextManager 对象
     */
    public static BizContextManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (BizContextManager.class) {
                if (instance == null) {
                    instance = new BizContextManager();
                }
            }
        }
        return instance;
    }

    /**
     * <b>功能描述：<b>构造函数
     */
    private BizContextManager() {
        mBizContextStorage = null;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * <b>功能描述：<b>设置数据存储
     * @param storage 存储对象
     * @return true
     *         False
     */
    public boolean setStorage(@NonNull IBizContextStorage storage) {
        if (storage == null) {
            return false;
        }
        mBizContextStorage = storage;
        return true;
    }

    /**
     * <b>功能描述：<b>创建业务参数上下文对象
     * @return 业务参数上下文
     */
    @NonNull
    public IBizContext createBizContext() {
        IBizContext bizContext = new BizContext(mBizContextStorage);
        // Registered under its UUID, so getBizContext finds it without a storage lookup.
        mDataMap.put(bizContext.getId(), bizContext);
        return bizContext;
    }

    /**
     * <b>功能描述：<b>是否存在上下文信息
     * @param bizId 上下文Id
     * @return true:存在
     *         false:不存在
     */
    public boolean existBizContext(@NonNull String bizId) {
        if (TextUtils.isEmpty(bizId)) {
            return false;
        }
        if (mDataMap.containsKey(bizId)) {
            return true;
        }

        // Falls through to the storage. With MemoryBizContextStorage that lookup returns a context
        // for any id, so any non-empty id counts as existing.
        IBizContext bizContext = getBizContext(bizId);
        if (bizContext == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * <b>功能描述：<b>根据上下文Id 获取业务参数上下文
     * @param bizId 上下文Id
     * @return 业务参数上下文
     */
    @Nullable
    public IBizContext getBizContext(@NonNull String bizId) {
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        IBizContext bizContext = null;
        if (mDataMap.containsKey(bizId)) {
            bizContext = mDataMap.get(bizId);
        } else {
            if (mBizContextStorage != null) {
                bizContext = mBizContextStorage.getBizContext(bizId);
                if (bizContext != null) {
                    // A context found in storage is cached, so later calls skip the query.
                    mDataMap.put(bizId, bizContext);
                }
            }
        }
        return bizContext;
    }

    /**
     * <b>功能描述：<b>清空
     */
    public void clear() {
        for (String key : mDataMap.keySet()) {
            IBizContext bizContext = mDataMap.get(key);
            bizContext.clear();
        }
        mDataMap.clear();

        // After this, createBizContext passes null and each new context gets its own memory
        // storage until setStorage is called again.
        if (mBizContextStorage != null) {
            mBizContextStorage.close();
            mBizContextStorage = null;
        }
    }
}
