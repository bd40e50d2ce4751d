/*
 * Keeps player control flags in static fields, so every caller in the process reads and writes the
 * same audio-mode, contains-video and auto-play values; instances add no state of their own.
 */
package com.nd.sdp.android.activityframe.video.plugin.helper;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于缓存播放控制设置
 */
public class SettingCacheHelper {

    private static boolean isAudioMode = false;
    private static boolean isContainVideo = false;
    private static boolean isAutoPlay = false;

    public SettingCacheHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setIsContainVideo(boolean isContainVideo) {
        SettingCacheHelper.isContainVideo = isContainVideo;
    }

    public static boolean isContainVideo() {
        return isContainVideo;
    }

    /**
     * The argument, despite its name, is stored as the audio-mode flag that isAudioMode returns.
     */
    public static void setIsAudioMode(boolean isVideoMode) {
        SettingCacheHelper.isAudioMode = isVideoMode;
    }

    public static boolean isAudioMode() {
        return isAudioMode;
    }

    public static void setIsAutoPlay(boolean isAutoPlay) {
        SettingCacheHelper.isAutoPlay = isAutoPlay;
    }

    public static boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * Resets audio mode and contains-video to false but leaves the auto-play flag as it was.
     */
    public static void clearCache(){
        isAudioMode = false;
        isContainVideo = false;
    }
}
