/*
 * Keeps context entries in two HashMaps, one for values and one for flags, both keyed by a
 * composite string built from the context id and the entry key. insert writes both maps and delete
 * removes from both, so a key in one map is in the other. getBizContext never consults the maps
 * and returns a new context for any id. Nothing here is synchronized; BizContext serializes its
 * calls under its class lock.
 */
package com.nd.smartcan.commons.util.dataRelay;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <b>功能描述：<b>内存中参数上下文存储 <br/>
 */
public class MemoryBizContextStorage implements IBizContextStorage {

    /** 数据存储 **/
    private final HashMap<String, String> mValueMap = new HashMap<String, String>();

    /** 标志集合 **/
    private final HashMap<String, Integer> mFlagMap = new HashMap<String, Integer>();

    public MemoryBizContextStorage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IBizContext getBizContext(String bizId) {
        return new BizContext(this, bizId);
    }

    @Override
    public boolean insert(String bizId, String key, String value, int flag) {
        mValueMap.put(storeKey(bizId, key), value);
        mFlagMap.put(storeKey(bizId, key), flag);
        return true;
    }

    @Override
    public boolean updateFlag(String bizId, String key, int flag) {
        if (mFlagMap.containsKey(storeKey(bizId, key))) {
            mFlagMap.put(storeKey(bizId, key), flag);
        }
        return true;
    }

    @Override
    public boolean delete(String bizId, String key) {

        mFlagMap.remove(storeKey(bizId, key));
        mValueMap.remove(storeKey(bizId, key));
        return true;
    }

    @Override
    public String getValue(String bizId, String key) {
        return mValueMap.get(storeKey(bizId, key));
    }

    @Override
    public Map<String, String> getValue(String bizId, int flag) {
        // Null when nothing is stored at all; also null below when no entry of this id matches.
        if (mFlagMap.isEmpty()) {
            return null;
        }
        Set<String> keySet = mFlagMap.keySet();
        Map<String, String> returnData = new HashMap<String, String>();
        Iterator<String> iterator = keySet.iterator();
        String bizPrefix = prefix(bizId);
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!key.startsWith(bizPrefix)) {
                continue;
            }
            int curFlag = mFlagMap.get(key);
            // Flag 0 matches every entry of this id, since any value ANDed with 0 is 0.
            if (BizUtils.getAndFlag(curFlag, flag)) {
                // Strips the id prefix to give back the caller's key.
                returnData.put(key.substring(bizPrefix.length()), mValueMap.get(key));
            }
        }
        return returnData.isEmpty() ? null : returnData;
    }

    @Override
    public int getFlag(String bizId, String key) {
        return mFlagMap.containsKey(storeKey(bizId, key))
                                        ? mFlagMap.get(storeKey(bizId, key))
                                        : BizConstant.BizFlag.DEFAULT.getFlagValue();
    }

    private static String prefix(String bizId) {
        String id = String.valueOf(bizId);
        // The length prefix keeps ids apart: id "a" with key "bc" gives "1:abc", while id "ab"
        // with key "c" gives "2:abc". A null id becomes "null", giving "4:null".
        return id.length() + ":" + id;
    }

    private static String storeKey(String bizId, String key) {
        return prefix(bizId) + key;
    }

    @Override
    public void close() {

    }
}
