/*
 * Keeps a log of recent user actions. Each saved string gets the current time as a prefix, is
 * added to a BehaviorShareBlock and is sent to the listeners found through the service loader.
 * register and unregister add that block to the given bridge or remove it, so other code can read
 * the log by the block's name.
 */
package com.nd.apm.bridge.behavior;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.OnBehaviorChangeListener;
import com.nd.apm.utils.CommonUtils;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 最近数条用户行为监控
 */
public class BehaviorRecorder {
    private ILoaderBridge plutoApmLoaderBridge;
    private BehaviorShareBlock behaviorShareBlock;
    private List<OnBehaviorChangeListener> onBehaviorChangeListeners = new ArrayList<>();

    public BehaviorRecorder(ILoaderBridge bridge) {
        this.plutoApmLoaderBridge = bridge;
        behaviorShareBlock = new BehaviorShareBlock();
        initBehaviorChangeListeners();
        if (Boolean.FALSE) {
            //保留对ImAppFix的类引用
            System.out.println(ImAppFix.class);
        }
    }

    private void initBehaviorChangeListeners() {
        // The constructor calls this right after the field initializer creates an empty list, so
        // the service-loader result always replaces that list.
        if (CommonUtils.isEmpty(onBehaviorChangeListeners)) {
            this.onBehaviorChangeListeners = ServiceLoaderUtils.getFromServiceLoader(OnBehaviorChangeListener.class);
        }
    }

    public void saveBehaviorString(String behaviorString) {
        // Any exception from formatting, storing or notifying is caught and dropped, so the caller
        // never sees it, and listeners after a throwing one are not called.
        try {
            StringBuilder sb = new StringBuilder();
            // Produces text of the form "yyyy-MM-dd HH:mm:ss : " followed by the behavior string,
            // with the time formatted by millisToDate.
            sb.append(CommonUtils.millisToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
                    .append(" : ").append(behaviorString);
            behaviorShareBlock.putBehaviorString(sb.toString());
            // Listeners receive the same timestamped text that was just queued.
            sentOnChange(sb.toString());
        } catch (Exception e) {

        }

    }

    private void sentOnChange(String msg) {
        if (!CommonUtils.isEmpty(onBehaviorChangeListeners)) {
            for (OnBehaviorChangeListener onBehaviorChangeListener : onBehaviorChangeListeners) {
                if (onBehaviorChangeListener != null) {
                    onBehaviorChangeListener.onChange(msg);
                }
            }
        }
    }

    public void register() {
        if (plutoApmLoaderBridge != null) {
            plutoApmLoaderBridge.registerShareBlock(behaviorShareBlock);
        }
    }

    public void unregister() {
        if (plutoApmLoaderBridge != null) {
            // Removal goes by the block's fixed name, so it removes whichever block is registered
            // under that name.
            plutoApmLoaderBridge.unregisterShareBlock(behaviorShareBlock.getName());
        }
    }
}
