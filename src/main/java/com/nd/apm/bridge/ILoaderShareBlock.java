/*
 * Base type for a named data block that a bridge stores under getName() and that answers getValue
 * with a JSON object.
 */
package com.nd.apm.bridge;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONObject;

/**
 * @Description Loader模块共享数据块
 */
@Keep
public abstract class ILoaderShareBlock {
    private String blockName;

    /**
     * The name set here is the block's registry key and has no setter.
     */
    public ILoaderShareBlock(@NonNull String bn) {
        blockName = bn;
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    public String getName() {
        return blockName;
    }

    @NonNull
    public abstract JSONObject getValue(@NonNull String key);
}
