/*
 * Holds three process-wide playback flags in static fields. Every caller shares them, and access
 * is not synchronized. Setters and getters read and write the fields directly. clearCache resets
 * only the audio-mode and contains-video flags to false, so the auto-play flag keeps its last
 * value until it is set again.
 */
package com.nd.sdp.android.efv.plugin.helper;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SettingCacheHelper {
    private static boolean isAudioMode = false;
    private static boolean isContainVideo = false;
    private static boolean isAutoPlay = false;

    public SettingCacheHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setIsContainVideo(boolean isVideoMode) {
        isContainVideo = isVideoMode;
    }

    public static boolean isContainVideo() {
        return isContainVideo;
    }

    public static void setIsAudioMode(boolean isVideoMode) {
        isAudioMode = isVideoMode;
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

    public static void clearCache() {
        isAudioMode = false;
        isContainVideo = false;
    }

}
