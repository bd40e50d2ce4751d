package com.nd.android.coresdk.common;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 抽象工厂
 * 把多种功能集合在一起管理，内部字typeId由类本身定义
 * 线程安全
 */
@Keep
public abstract class AbstractFactory<KEY,VALUE> {

    /**
     * Backed by a ConcurrentHashMap, so null keys and values are refused by every method before
     * they reach the map.
     */
    protected final Map<KEY,VALUE> mMap = new ConcurrentHashMap<>();

    public AbstractFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 注册某项功能
     * 此项功能不能重复注册
     *
     */
    public boolean register(KEY typeId, VALUE list) {
        // Null key or value is rejected with false rather than thrown, because the map cannot hold
        // nulls.
        if (null == typeId || null == list) {
            return false;
        }
        // The check and the put happen as one atomic step, so only one of several threads
        // registering the same key at once succeeds.
        return null == ((ConcurrentHashMap<KEY, VALUE>) mMap).putIfAbsent(typeId, list);
    }

    /**
     * 替换某key对应的value
     *
     * @param key 某key
     * @param value 新value
     * @return 替换是否成功
     */
    public boolean replace(KEY key, VALUE value) {
        if (null == key || null == value) {
            return false;
        }
        // Unlike register, this overwrites an existing entry or adds a new one, and returns true
        // for any non-null pair.
        mMap.remove(key);
        mMap.put(key, value);
        return true;
    }

    /**
     * 删除某一个key
     *
     * @param typeId key
     */
    public void remove(KEY typeId) {
        if (null == typeId) {
            return;
        }
        mMap.remove(typeId);
    }

    /**
     * 获取某一key对应的value
     *
     * @param key 某key
     * @return 对应的value
     */
    public VALUE get(KEY key) {
        if (null == key) {
            return null;
        }
        return mMap.get(key);
    }

    /**
     * 清除所有已添加的类型
     *
     */
    public void clear() {
        mMap.clear();
    }

    /**
     * Returns the map's live view, so it reflects later register, remove and clear calls.
     */
    public Collection<VALUE> values() {
        return mMap.values();
    }

    public boolean contains(KEY key) {
        return null != key && mMap.containsKey(key);
    }
}
