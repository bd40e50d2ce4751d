/*
 * Implements one key/value context, identified by a random UUID or by a given id, and sends every
 * read and write to an IBizContextStorage keyed by that id. Each entry carries an int flag:
 * putValue and addFlag OR the new flag into the stored one, removeFlag clears bits, and getValue
 * by flag returns entries whose flag contains the requested bits. All storage calls lock on
 * BizContext.class, so operations on every context instance run one at a time. A null storage
 * falls back to a private MemoryBizContextStorage.
 */
package com.nd.smartcan.commons.util.dataRelay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.UUID;

/**
 * <b>功能描述：<b>业务参数上下文 <br/>
 */
final class BizContext implements IBizContext {

    /** 日志 **/
    private static final String TAG = BizContext.class.getSimpleName();

    /** 唯一标识 **/
    private final String id;

    /** 存储模块 **/
    private IBizContextStorage mBizContextStorage = null;

    /**
     * <b>功能描述：<b>构造函数
     */
    BizContext(@NonNull IBizContextStorage bizContextStorage) {
        UUID uuid = UUID.randomUUID();
        this.id = uuid.toString();
        // Without a storage, the context gets its own MemoryBizContextStorage, so its entries live
        // only in that instance.
        if (bizContextStorage == null) {
            mBizContextStorage = new MemoryBizContextStorage();
        } else {
            mBizContextStorage = bizContextStorage;
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * <b>功能描述：<b>构造函数
     */
    BizContext(@NonNull IBizContextStorage bizContextStorage, @NonNull String id) {
        this.id = id;
        if (bizContextStorage == null) {
            mBizContextStorage = new MemoryBizContextStorage();
        } else {
            mBizContextStorage = bizContextStorage;
        }
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getValue(@NonNull String key) {
        String value;
        // An empty or null key returns null without touching storage.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (BizContext.class) {
            value = mBizContextStorage.getValue(id, key);
        }
        return value;
    }

    @Nullable
    @Override
    public Map<String, String> getValue(@NonNull BizConstant.BizFlag bizFlag) {
        if (bizFlag == null) {
            Logger.w(TAG, "参数 不能为空");
            return null;
        } else {
            Map<String, String> map = null;
            synchronized (BizContext.class) {
                // Passing DEFAULT (0) matches every entry of this context, because any flag ANDed
                // with 0 equals 0; passing ADD_HTTP_HEADER (1) keeps only entries with bit 1 set.
                map = mBizContextStorage.getValue(id, bizFlag.getFlagValue());
            }
            return map;
        }
    }

    @Override
    public boolean putValue(@NonNull String key, @NonNull String value, @NonNull BizConstant.BizFlag bizFlag) {
        boolean result = false;
        if (TextUtils.isEmpty(key) || (bizFlag == null)) {
            Logger.w(TAG, "参数 不能为空");
        } else {
            synchronized (BizContext.class) {
                // The stored flag is ORed in, so a key already marked 1 stays 1 when it is put
                // again with DEFAULT: 1 | 0 = 1. The value itself is replaced.
                result = mBizContextStorage.insert(id, key, value, getOrFlag(key, bizFlag));
            }
        }
        return result;
    }

    @Override
    public boolean putValue(@NonNull String key, @NonNull String value) {
        return this.putValue(key, value, BizConstant.BizFlag.DEFAULT);
    }

    @Override
    public boolean addFlag(@NonNull String key, @NonNull BizConstant.BizFlag bizFlag) {
        boolean result = false;
        if (TextUtils.isEmpty(key) || (bizFlag == null)) {
            Logger.w(TAG, "参数 不能为空");
            return false;
        }
        synchronized (BizContext.class) {
            // 判断 key 是否存在
            String value = getValue(key);
            if (value == null) {
                Logger.w(TAG, "key 不存在");
                return false;
            }

            // Adding DEFAULT changes no bits, so it succeeds without a write.
            if (BizConstant.BizFlag.DEFAULT == bizFlag) {
                result = true;
            } else {
                result = mBizContextStorage.updateFlag(id, key, getOrFlag(key, bizFlag));
            }
        }
        return result;
    }

    @Override
    public boolean removeFlag(@NonNull String key, @NonNull BizConstant.BizFlag bizFlag) {
        boolean result = false;
        if (TextUtils.isEmpty(key) || (bizFlag == null)) {
            Logger.w(TAG, "参数 不能为空");
            return false;
        }

        // Removing 0 would clear no bits, so it is rejected.
        if (BizConstant.BizFlag.DEFAULT == bizFlag) {
            Logger.w(TAG, "0 无法移除");
            return false;
        }

        synchronized (BizContext.class) {
            // 判断 key 是否存在
            String value = getValue(key);
            if (value == null) {
                Logger.w(TAG, "key 不存在");
                return false;
            }

            int curFlag = mBizContextStorage.getFlag(id, key);

            if (curFlag == 0) {
                // 当前为 0 不需要移除
                result = true;
            } else {
                // Clears only the requested bits, e.g. flag 1 with ADD_HTTP_HEADER gives 1 & ~1 =
                // 0.
                curFlag = curFlag & (~bizFlag.getFlagValue());
                result = mBizContextStorage.updateFlag(id, key, curFlag);
            }
        }
        return result;
    }

    @Override
    public boolean removeKey(@NonNull String key) {
        boolean result = false;
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key 不能为空");
            return false;
        }
        synchronized (BizContext.class) {
            // 判断 key 是否存在
            String value = getValue(key);
            if (value == null) {
                Logger.w(TAG, "key 不存在");
                return false;
            }
            Logger.w(TAG, "删除key" + key);
            result = mBizContextStorage.delete(id, key);
        }
        return result;

    }

    @Override
    public void clear() {

    }

    /**
     * <b>功能描述：<b>获取标签或
     * @param key 键
     * @param mark 标记值
     * @return 当前标志与标记值按位或的结果
     */
    private int getOrFlag(String key, BizConstant.BizFlag mark) {
        // Storages return 0 for an unknown key, so for a new key the result is just the mark
        // value.
        int flag = mBizContextStorage.getFlag(id, key);
        flag = flag | mark.getFlagValue();
        return flag;
    }
}
