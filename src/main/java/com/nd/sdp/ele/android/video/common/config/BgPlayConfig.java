/*
 * Per-app background playback switches, held in a static map keyed by app id. The first get for an
 * id creates an instance and later calls return that same one, so setter changes persist. isBgPlay
 * picks the audio or the video flag according to its argument.
 */
package com.nd.sdp.ele.android.video.common.config;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台播放配置<br>
 * 默认音频后台播放、关闭视频后台播放
 */
public class BgPlayConfig {

    private static final Map<String, BgPlayConfig> sConfigs = new HashMap<>();

    private boolean isVideoBgPlay = false;
    private boolean isAudioBgPlay = true;

    private BgPlayConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null appId is a valid HashMap key, so all null-id callers share one instance.
     */
    public static BgPlayConfig get(String appId) {
        BgPlayConfig config = sConfigs.get(appId);
        if (null == config) {
            config = new BgPlayConfig();
        }
        sConfigs.put(appId, config);
        return config;
    }

    public void setAudioBgPlay(boolean audioBgPlay) {
        this.isAudioBgPlay = audioBgPlay;
    }

    public void setVideoBgPlay(boolean videoBgPlay) {
        this.isVideoBgPlay = videoBgPlay;
    }

    public boolean isAudioBgPlay() {
        return this.isAudioBgPlay;
    }

    public boolean isVideoBgPlay() {
        return this.isVideoBgPlay;
    }

    public void resetState() {
        this.isVideoBgPlay = false;
        this.isAudioBgPlay = true;
    }

    /**
     * Example: with defaults, isBgPlay(true) is true and isBgPlay(false) is false until
     * setVideoBgPlay(true) is called.
     */
    public boolean isBgPlay(boolean isAudio) {
        return (isAudio && isAudioBgPlay()) || (!isAudio && isVideoBgPlay());
    }
}
