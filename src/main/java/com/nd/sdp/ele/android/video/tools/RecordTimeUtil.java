/*
 * Measures elapsed wall-clock milliseconds in two ways: with one shared untagged start time, or
 * with per-tag start times kept in a lazily created, insertion-ordered map. A start call must come
 * before the matching end call.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecordTimeUtil {

    private static long startTime;
    private static Map<String, Long> recordTimes;

    public RecordTimeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 记录时间戳
     *
     */
    public static void recordTimeStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 记录时间戳
     *
     * @param tag 时间类别
     */
    public static void recordTimeStart(String tag) {
        getMap().put(tag, System.currentTimeMillis());
    }

    /**
     * 计算耗时并记录
     *
     * @param tag 时间类别
     * @return 耗时
     */
    public static long recordTimeEnd(String tag) {
        // Without an earlier recordTimeStart(tag), or after cleanRecordTime, get returns null and
        // unboxing it throws NullPointerException.
        long time = System.currentTimeMillis() - getMap().get(tag);
        // The start stamp is overwritten with the duration, so the tag must be started again
        // before it is ended again.
        recordTimes.put(tag, time);
        return time;
    }

    /**
     * 计算耗时
     *
     * @return 耗时
     */
    public static long recordTimeEnd() {
        return System.currentTimeMillis() - startTime;
    }


    /**
     * 清除已记录的时间
     */
    public static void cleanRecordTime() {
        getMap().clear();
    }

    private synchronized static Map<String, Long> getMap() {
        if (recordTimes == null) {
            recordTimes = new LinkedHashMap<>();
        }
        return recordTimes;
    }
}
