/*
 * Converts between a flat list of videos and a map grouping them by category key. listToMap puts
 * each video under a key from VideoCategoryHelper, in a TreeMap ordered by that helper's
 * comparison for the given app id. mapToList flattens such a map back in the map's iteration
 * order.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideoFormat {

    public VideoFormat() {
    }

    /**
     * A null map gives an empty list; each group is appended whole, one after another.
     */
    public static List<Video> mapToList(Map<String, List<Video>> videoListMap) {
        List<Video> newVideoList = new ArrayList<>();
        if (videoListMap != null) {
            for (String key : videoListMap.keySet()) {
                newVideoList.addAll(videoListMap.get(key));
            }
        }
        return newVideoList;
    }

    public static Map<String, List<Video>> listToMap(List<Video> videoList, final String appId) {

        Map<String, List<Video>> videoListMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return VideoCategoryHelper.compare(lhs, rhs, appId);
            }
        });
        // Holds the keys already seen. A video whose key repeats is appended to its existing
        // bucket in input order, e.g. keys A, B, A give A:[v1, v3], B:[v2].
        List<String> keyList = new ArrayList<>();
        for (Video video : videoList) {
            String key = VideoCategoryHelper.getMapKey(video);
            if (keyList.contains(key)) {
                List<Video> videoTemp = videoListMap.get(key);
                videoTemp.add(video);
            } else {
                keyList.add(key);
                List<Video> videoTemp = new ArrayList<>();
                videoTemp.add(video);
                videoListMap.put(key, videoTemp);
            }
        }
        return videoListMap;
    }

}
