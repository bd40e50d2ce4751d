/*
 * Encodes a video's quality id and audio index as a string key such as "2_1" and parses the two
 * parts back out. It orders keys by the summed weights from the app's ISortWeight. It also holds
 * process-wide static state for the currently selected audio index and quality id.
 */
package com.nd.sdp.ele.android.video.tools;

import android.support.annotation.NonNull;

import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.sort.ISortWeight;
import com.nd.sdp.imapp.fix.ImAppFix;

/** 清晰度、音频选择工具类
 *
 */
public class VideoCategoryHelper {

    public VideoCategoryHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int getCurAudioIndex() {
        return curAudioIndex;
    }

    public static int getCurQualityId() {
        return curQualityId;
    }

    public static void setCurAudioIndex(int curAudioIndex) {
        VideoCategoryHelper.curAudioIndex = curAudioIndex;
    }

    public static void setCurQualityId(int curQualityId) {
        VideoCategoryHelper.curQualityId = curQualityId;
    }

    /**
     * Defaults are -1 for the audio index and 0 for the quality id, and these values are shared by
     * every caller regardless of app id.
     */
    private static int curAudioIndex = -1;
    private static int curQualityId;

    public static String getMapKey(@NonNull Video item) {
        return getMapKey(item.getQuality().getId(), item.getAudioIndex());
    }

    public static String getMapKey(int qualityId, int audioIndex) {
        return String.format("%s_%s", qualityId, audioIndex);
    }

    public static String getQualityIdFromKey(@NonNull String key) {
        // Splitting at the first underscore keeps a negative audio index intact, e.g. "2_-1" gives
        // "2" and "-1". A key without an underscore makes this substring(0, -1) throw, while
        // getAudioIndexFromKey returns the whole key.
        int index = key.indexOf("_");
        return key.substring(0, index);
    }

    public static String getAudioIndexFromKey(@NonNull String key) {
        int index = key.indexOf("_");
        return key.substring(index + 1);
    }

    public static int compare(String lhs, String rhs, String appId) {
        ISortWeight sortWeight = SortWeightConfig.get(appId).getSortWeight();
        int lqid = Integer.parseInt(getQualityIdFromKey(lhs));
        int lai = Integer.parseInt(getAudioIndexFromKey(lhs));

        int lw = sortWeight.getQualityWeight(Quality.map(lqid)) + sortWeight.getAudioWeight(lai);

        int rqid = Integer.parseInt(getQualityIdFromKey(rhs));
        int rai = Integer.parseInt(getAudioIndexFromKey(rhs));

        int rw = sortWeight.getQualityWeight(Quality.map(rqid)) + sortWeight.getAudioWeight(rai);

        // Higher total weight sorts first, e.g. a left weight of 5 against a right weight of 3
        // returns -1.
        return (lw == rw) ? 0 : ((lw > rw) ? -1 : 1);
    }
}
