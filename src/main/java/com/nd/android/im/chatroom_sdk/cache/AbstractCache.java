/*
 * Keeps data objects in a thread-safe ConcurrentHashMap under each object's own getKey value, and
 * a later object replaces an earlier one that has the same key. Objects with a null key are never
 * stored, only logged. A get with a null key returns null without touching the map, since the map
 * rejects null keys.
 */
package com.nd.android.im.chatroom_sdk.cache;

import android.support.annotation.Nullable;
import android.util.Log;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AbstractCache<E, T extends ICacheData<E>> {
    private ConcurrentHashMap<E, T> mCachedDatas = new ConcurrentHashMap<E, T>();

    public AbstractCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void addListToCache(List<T> datas) {
        List<T> tempList = null;
        if(ArrayUtils.isEmpty(datas)) {
            return;
        }
        // Loops over a copy of the list, so later changes to the caller's list don't affect the
        // loop.
        tempList = new ArrayList<T>(datas);
        for (T data : tempList) {
            addCache(data);
        }
    }

    public void addCache(T data) {
        if (data == null) {
            return;
        }
        E key = data.getKey();
        if(key != null) {
            mCachedDatas.remove(key);
            mCachedDatas.put(key, data);
        } else {
            Log.e(getClass().getSimpleName(), "input data but key is null:" + data);
        }
    }

    public void remove(E key) {
        mCachedDatas.remove(key);
    }

    @Nullable
    public T get(E key) {
        return key == null ? null : mCachedDatas.get(key);
    }

    public void clear() {
        mCachedDatas.clear();
    }

    public boolean isEmpty() {
        return mCachedDatas.isEmpty();
    }

    public int size() {
        return mCachedDatas.size();
    }
}
