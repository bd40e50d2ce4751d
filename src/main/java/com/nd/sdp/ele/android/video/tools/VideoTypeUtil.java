/*
 * Fills in the type of videos whose type is unknown by inspecting the extension of the video URL.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.List;

/**
 * Video帮助类，用作视频格式的一些判断等
 */

public class VideoTypeUtil {

    public VideoTypeUtil() {
    }

    /**
     * 视频格式赋值
     */
    public static void videoType(List<Video> videos) {
        if (videos != null) {
            for (Video video : videos) {
                // Only unknown types are replaced; types already set are kept.
                if (video.getType() == Video.Type.unknown) {
                    video.setType(getTypeFromUrl(video.getVideoUrl()));
                }
            }
        }
    }

    public static Video.Type getTypeFromUrl(String url) {
        // Checks run in the order mp4, f4v, mp3, m3u8 and are case-sensitive. A query string is
        // allowed for the first three but not for m3u8: "a.mp4?t=1" gives Mp4, while "a.m3u8?t=1"
        // gives unknown.
        if (url.endsWith(".mp4") || url.contains(".mp4?")) {
            return Video.Type.Mp4;
        } else if (url.endsWith(".f4v") || url.contains(".f4v?")) {
            return Video.Type.f4v;
        } else if (url.endsWith(".mp3") || url.contains(".mp3?")) {
            return Video.Type.mp3;
        } else if (url.endsWith(".m3u8")) {
            return Video.Type.M3U8;
        } else {
            return Video.Type.unknown;
        }
    }
}
