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
        IBizContext bizContext = new BizContext(this, bizId);
        return bizContext;
    }

    @Override
    public boolean insert(String bizId, String key, String value, int flag) {
        mValueMap.put(key, value);
        mFlagMap.put(key, flag);
        return true;
    }

    @Override
    public boolean updateFlag(String bizId, String key, int flag) {
        if (mFlagMap.containsKey(key)) {
            mFlagMap.put(key, flag);
        }
        return true;
    }

    @Override
    public boolean delete(String bizId, String key) {

        mFlagMap.remove(key);
        mValueMap.remove(key);
        return true;
    }

    @Override
    public String getValue(String bizId, String key) {
        return mValueMap.get(key);
    }

    @Override
    public Map<String, String> getValue(String bizId, int flag) {
        if (mFlagMap.isEmpty()) {
            return null;
        }
        Set<String> keySet = mFlagMap.keySet();
        Map<String, String> returnData = new HashMap<String, String>();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            int curFlag = mFlagMap.get(key);
            if (BizUtils.getAndFlag(curFlag, flag)) {
                returnData.put(key, mValueMap.get(key));
            }
        }
        return returnData.isEmpty() ? null : returnData;
    }

    @Override
    public int getFlag(String bizId, String key) {
        return mFlagMap.containsKey(key)
                                        ? mFlagMap.get(key)
                                        : BizConstant.BizFlag.DEFAULT.getFlagValue();
    }

    @Override
    public void close() {

    }
}
