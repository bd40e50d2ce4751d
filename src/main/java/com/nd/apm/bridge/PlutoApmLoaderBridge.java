/*
 * Concrete bridge that stores each new config and then hands it to every non-null listener in its
 * list. The list starts as the result of ServiceLoaderUtils for OnBridgeChangeListener, and
 * addOnBridgeChangeListener can add to it.
 */
package com.nd.apm.bridge;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.CommonUtils;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 同一Loader作用域通信，逻辑细节
 */
public final class PlutoApmLoaderBridge extends ILoaderBridge {
    private List<OnBridgeChangeListener> onBridgeChangeListeners = new ArrayList<>();

    public PlutoApmLoaderBridge(PlutoApmConfig plutoApmConfig) {
        super(plutoApmConfig);
        // The field initializer has just created an empty list, so this check passes and the list
        // is replaced by the service-loader result.
        if (CommonUtils.isEmpty(onBridgeChangeListeners)) {
            onBridgeChangeListeners = ServiceLoaderUtils.getFromServiceLoader(OnBridgeChangeListener.class);
        }
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void updatePlutoApmConfig(PlutoApmConfig plutoApmConfig) {
        // The field is set before listeners run, so a listener that calls getPlutoApmConfig
        // already sees the new value.
        this.plutoApmConfig = plutoApmConfig;
        //配置通知到模块中
        syncLoaderConfig(this.plutoApmConfig);
    }

    //配置变更，通知各个模块
    private void syncLoaderConfig(PlutoApmConfig plutoApmConfig) {
        if (!CommonUtils.isEmpty(onBridgeChangeListeners)) {
            for (OnBridgeChangeListener onBridgeChangeListener : onBridgeChangeListeners) {
                if (onBridgeChangeListener != null) {
                    onBridgeChangeListener.onChange(plutoApmConfig);
                }
            }
        }
    }

    public void addOnBridgeChangeListener(OnBridgeChangeListener onBridgeChangeListener) {
        // The contains check keeps one listener from being notified twice for a single update.
        if (!onBridgeChangeListeners.contains(onBridgeChangeListener)) {
            onBridgeChangeListeners.add(onBridgeChangeListener);
        }
    }
}
