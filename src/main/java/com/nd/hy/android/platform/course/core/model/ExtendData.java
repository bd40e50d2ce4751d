package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A map of extra values in which each key can also be flagged as persistent. The flags live in
 * mPersistentMap, separate from the map contents.
 */
public class ExtendData extends HashMap<String, Serializable> {

    public ExtendData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Key为String，value为Serializable
     * 如果调用get时不知道类型，可使用
     *
     * @param key 键
     * @param <T> 泛型
     * @return 值
     */
    @SuppressWarnings({"unused", "unchecked"})
    public <T extends Serializable> T get(String key, Class<? extends Serializable> cls) {
        // The cast is unchecked and cls is never read, so asking for the wrong type fails at the
        // caller's assignment, not here.
        return (T) get(key);
    }

    HashMap<String, Boolean> mPersistentMap = new HashMap<>();

    /**
     * 添加键值,isPersistent表示是否是持久化
     *
     * @param key          键
     * @param value        值
     * @param isPersistent true:作为持久化数据
     *                     false:作为非持久化数据
     * @return 原来的值
     */
    public Serializable put(String key, Serializable value, boolean isPersistent) {
        // Only this overload records a flag. A plain put leaves the key unflagged, so isPersistent
        // returns false for it.
        mPersistentMap.put(key, isPersistent);
        return super.put(key, value);
    }

    /**
     * 判断key对应的元素是否是持久化数据
     *
     * @param key 判断键
     * @return true:是，false:否
     */
    public boolean isPersistent(String key) {
        // Returns false for a null key or a key that has no flag.
        return mPersistentMap != null && (key != null) && mPersistentMap.containsKey(key) ? mPersistentMap
                .get(key) : false;
    }

    public ExtendData getPersistentData() {
        ExtendData persistentData = new ExtendData();
        // This copies only the keys flagged as persistent, and it copies the current value even if
        // that value is null.
        if (mPersistentMap != null && !mPersistentMap.isEmpty()) {
            Iterator<String> keyIt = mPersistentMap.keySet().iterator();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                if (isPersistent(key)) {
                    persistentData.put(key, get(key));
                }
            }
        }
        return persistentData;
    }
}
