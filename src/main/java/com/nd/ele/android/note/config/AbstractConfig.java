/*
 * Keeps a lazily created map from caller-supplied keys to init flags, so subclasses can record
 * that setup has run for a key and test it later. A null map or an empty key always reads as not
 * inited.
 */
package com.nd.ele.android.note.config;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置基类，按key记录各项配置是否已初始化
 */
public abstract class AbstractConfig {

    protected Map<String, Boolean> mInitMap;

    public AbstractConfig() {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    protected boolean isInited(String from) {
        return mInitMap != null && !TextUtils.isEmpty(from)
                ? mInitMap.containsKey(from) && mInitMap.get(from)
                : false;
    }

    protected void markInited(String from) {
        if (mInitMap == null) {
            mInitMap = new HashMap<>();
        }
        if (!TextUtils.isEmpty(from)) {
            mInitMap.put(from, true);
        }
    }
}
