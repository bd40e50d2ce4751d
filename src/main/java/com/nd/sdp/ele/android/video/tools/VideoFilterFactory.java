/*
 * Prepares a video list for a given playback engine. filterVideos runs VideoTypeUtil.videoType
 * over all videos and groups them by app id through VideoFormat.listToMap. It then reorders each
 * group for the engine; for the original engine it also drops formats the device or engine cannot
 * play. Collections.sort is stable, so videos of equal rank keep their incoming order.
 */
package com.nd.sdp.ele.android.video.tools;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.core.model.Video.Type;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 不同的引擎过滤不同的视频类型的过滤类
 */
public class VideoFilterFactory {

    public VideoFilterFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Map<String, List<Video>> filterVideos(Context context, EngineType type, List<Video> videos, String appId) {
        VideoTypeUtil.videoType(videos);
        Map<String, List<Video>> result = VideoFormat.listToMap(videos, appId);
        for (String key : result.keySet()) {
            // Only the value of a key already present is replaced, so the key set being iterated
            // does not change.
            result.put(key, sortByEngineType(context, type, result.get(key)));
        }
        return result;
    }

    private List<Video> sortByEngineType(Context context, EngineType type, List<Video> videos) {
        // Engine types other than VLC, VLC_NEW and ORIGINAL get their list back untouched.
        switch (type) {
            case VLC:
            case VLC_NEW:
                //对于VLC引擎,对原始地址进行排序,F4v在前,flv次之,其他在最后
                sortByF4v(videos);
                break;
            case ORIGINAL:
                VideoTypeManager videoTypeManager = new VideoTypeManager(context, type);
                if (OriginalSpecialDevice.isDeviceNotSupportM3u8ForOriginal()) {
                    // removeVideoTypeFromPlayList returns the list to use from here on, so it is
                    // assigned back before the later sort runs on it.
                    videos = videoTypeManager.removeVideoTypeFromPlayList(Video.Type.M3U8.getTypeName(), videos);
                }
                // f4v is kept and ranked second only when the device is not flagged for f4v and
                // the manager reports f4v support. Otherwise f4v is removed, and M3U8 then Mp4
                // lead.
                if (!OriginalSpecialDevice.isDeviceNotSupportF4vForOriginal() && videoTypeManager.isSupportVideoType(Video.Type.f4v.getTypeName())) {
                    sortByM3u8F4v(videos);
                } else {
                    videos = videoTypeManager.removeVideoTypeFromPlayList(Video.Type.f4v.getTypeName(), videos);
                    //对于原始播放器，去掉f4v，优先播放M3U8，其次MP4
                    sortByM3u8Mp4(videos);
                }
                break;
            default:
                break;

        }
        return videos;
    }

    /**
     * 针对VLC播放器去掉mp4格式的视频
     */
    private List<Video> filterForVLC(List<Video> videos) {
        // Builds a new list without Mp4 entries and leaves the input list unchanged.
        List<Video> result = new ArrayList<>();
        for (Video video : videos) {
            if (!video.getType().equals(Type.Mp4)) {
                result.add(video);
            }
        }
        return result;
    }

    private void sortByF4v(List<Video> videos) {
        // f4v first, then flv, then everything else.
        Collections.sort(videos, (videoItem, compareItem) -> {
            int comp = 0;
            // Trace for [mp4, flv, f4v]: f4v beats both others with -1, and flv beats mp4 with -1
            // but loses to f4v with 1, giving [f4v, flv, mp4]. Two types outside f4v and flv
            // compare as 0.
            if (videoItem.getType().equals(Type.f4v) && !compareItem.getType().equals(Type.f4v)) {
                comp = -1;
            } else if (videoItem.getType().equals(Type.flv) && compareItem.getType().equals(Type.f4v)) {
                comp = 1;
            } else if (videoItem.getType().equals(Type.flv) && !compareItem.getType().equals(Type.flv)) {
                comp = -1;
            } else if (!videoItem.getType().equals(Type.f4v) && !videoItem.getType().equals(Type.flv)
                    && (compareItem.getType().equals(Type.f4v) || compareItem.getType().equals(Type.flv))) {
                comp = 1;
            }

            return comp;
        });

    }

    /**
     * 按M3U8、f4v、flv的顺序排序
     */
    private void sortByM3u8F4v(List<Video> videos) {
        Collections.sort(videos, (lhs, rhs) -> {
            Type l = lhs.getType();
            Type r = rhs.getType();
            int comp = 0;
            // Equal types compare as 0; otherwise returns -1 whenever the left side ranks above
            // the right.
            if (l.equals(r)) {
                return comp;
            }
            // The condition holds when the left side does not outrank the right. For example, f4v
            // against flv fails the second clause and returns -1, and flv against f4v passes and
            // returns 1. Two types outside M3U8, f4v and flv return 0.
            if (!l.equals(Type.M3U8) && !(l.equals(Type.f4v) && !r.equals(Type.M3U8)) && !(l.equals(Type.flv) && !r.equals(Type.M3U8) && !r.equals(Type.f4v))) {
                if (r.equals(Type.M3U8) || r.equals(Type.f4v) || r.equals(Type.flv)) {
                    comp = 1;
                } else {
                    comp = 0;
                }
            } else {
                comp = -1;
            }

            return comp;
        });
    }

    /**
     * 针对原始播放器去掉视频格式flv f4v
     */
    private List<Video> filterForOriginal(List<Video> videos) {
        // Returns a new list with f4v and flv entries removed and leaves the input unchanged.
        List<Video> result = new ArrayList<>();
        for (Video video : videos) {
            if (!(video.getType().equals(Type.f4v) || video.getType().equals(Type.flv))) {
                result.add(video);
            }
        }
        return result;
    }

    private void sortByMp4(List<Video> videos) {
        Collections.sort(videos, (videoItem, compareItem) -> {
            int comp = 0;
            // Mp4 entries move to the front; all other types compare as 0 and keep their original
            // order.
            if (videoItem.getType().equals(Type.Mp4) && !compareItem.getType().equals(Type.Mp4)) {
                comp = -1;
            } else if (!videoItem.getType().equals(Type.Mp4) && compareItem.getType().equals(Type.Mp4)) {
                comp = 1;
            }

            return comp;
        });

    }

    /**
     * 按M3U8、Mp4的顺序排序
     */
    private void sortByM3u8Mp4(List<Video> videos) {
        Collections.sort(videos, (lhs, rhs) -> {
            Type l = lhs.getType();
            Type r = rhs.getType();
            int comp = 0;
            // Same pattern: M3U8, then Mp4, then the rest; equal types compare as 0.
            if (l.equals(r)) {
                return comp;
            }
            // E.g. Mp4 against M3U8 passes this test and gets 1, and M3U8 against Mp4 fails it and
            // gets -1, so [flv, Mp4, M3U8] sorts to [M3U8, Mp4, flv].
            if (!l.equals(Type.M3U8) && !(l.equals(Type.Mp4) && !r.equals(Type.M3U8))) {
                if (r.equals(Type.M3U8) || r.equals(Type.Mp4)) {
                    comp = 1;
                }
            } else {
                comp = -1;
            }

            return comp;
        });
    }
}
