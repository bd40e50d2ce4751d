/*
 * Per-app extra playback options, held in a static map keyed by app id. The first get for an id
 * creates an instance with position checking and mobile-network prompts both enabled. Later get
 * calls with the same id return that same instance, so values set through the setters persist
 * across callers.
 */
package com.nd.sdp.ele.android.video.common.config;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 额外配置
 */
public class ExtraConfig {

    private static final Map<String, ExtraConfig> sConfigs = new HashMap<>();

    private boolean checkPosition = true;
    private boolean isMobileNetTip = true;

    private ExtraConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Creates the instance on first request; a null appId is a valid HashMap key and maps to one
     * shared instance.
     */
    public static ExtraConfig get(String appId) {
        ExtraConfig config = sConfigs.get(appId);
        if (null == config) {
            config = new ExtraConfig();
        }
        sConfigs.put(appId, config);
        return config;
    }

    /**
     * 是否检查视频播放进度<br>
     * @return 始终为true
     */
    public boolean isCheckPosition() {
        return true;
    }

    public void setCheckPosition(boolean checkPosition) {
        this.checkPosition = checkPosition;
    }

    /**
     * 是否移动网络提示
     * @return true - 是<br>
     *          false - 否<br>
     */
    public boolean isMobileNetTip() {
        return isMobileNetTip;
    }

    public void setMobileNetTip(boolean mobileNetTip) {
        isMobileNetTip = mobileNetTip;
    }
}
