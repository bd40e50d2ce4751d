/*
 * Holds the current PlutoApmConfig and a registry of named share blocks, keyed by each block's
 * getName(), so that code using the same bridge can publish data blocks and look them up.
 * Subclasses decide how updatePlutoApmConfig passes a new config on.
 */
package com.nd.apm.bridge;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

@Keep
public abstract class ILoaderBridge {
    protected PlutoApmConfig plutoApmConfig;

    /**
     * Created by the first registerShareBlock call and null until then, which is why the
     * unregister and lookup methods check it first.
     */
    public Map<String, ILoaderShareBlock> iLoaderShareBlockMap;

    public ILoaderBridge(@NonNull PlutoApmConfig plutoApmConfig) {
        this.plutoApmConfig = plutoApmConfig;
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    //更新配置
    public abstract void updatePlutoApmConfig(@NonNull PlutoApmConfig plutoApmConfig);

    public PlutoApmConfig getPlutoApmConfig() {
        return plutoApmConfig;
    }

    public void registerShareBlock(@NonNull ILoaderShareBlock sb) {
        if (iLoaderShareBlockMap == null) {
            iLoaderShareBlockMap = new HashMap<String, com.nd.apm.bridge.ILoaderShareBlock>();
        }
        // A block whose name is already registered replaces the earlier one.
        iLoaderShareBlockMap.put(sb.getName(), sb);
    }

    public void unregisterShareBlock(@NonNull String sbn) {
        if (iLoaderShareBlockMap != null) {
            iLoaderShareBlockMap.remove(sbn);
        }
    }

    @Nullable
    public ILoaderShareBlock getShareBlock(String sbn) {
        if (iLoaderShareBlockMap != null) {
            return iLoaderShareBlockMap.get(sbn);
        }
        // Returned both before any block was registered and for a name that is not in the map.
        return null;
    }
}
