/*
 * Describes how a periodic exam repeats, as bound from JSON: a type code that matches one of the
 * four constants, plus week numbers, month numbers and custom time frames. The class stores these
 * as received and does not check which lists go with which type.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 周期配置
 */

public class PeriodConfig implements Serializable {

    /**
     * 考试周期一次性
     */
    public static final int ONE_TIME = 0;
    /**
     * 考试周期每周一次
     */
    public static final int PER_WEEK = 1;
    /**
     * 考试周期每月一次
     */
    public static final int PER_MONTH = 2;
    /**
     * 考试周期自定义多次
     */
    public static final int CUSTOM = 3;

    /**
     * 周
     */
    @JsonProperty("week")
    private List<Integer> week;

    /**
     * 月
     */
    @JsonProperty("month")
    private List<Integer> month;

    /**
     * 自定义时间
     */
    @JsonProperty("time_frames")
    private List<TimeFramesItem> timeFrames;

    /**
     * 周期类型( 0 一次性 1 每周一次 2 每月一次 3 自定义多次)
     */
    @JsonProperty("type")
    private int type;

    public PeriodConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<Integer> getWeek() {
        return week;
    }

    public List<Integer> getMonth() {
        return month;
    }

    public List<TimeFramesItem> getTimeFrames() {
        return timeFrames;
    }

    /**
     * Returns the raw code, to be compared with ONE_TIME, PER_WEEK, PER_MONTH or CUSTOM. A missing
     * key gives 0, which reads as ONE_TIME.
     */
    public int getType() {
        return type;
    }

    /**
     * Serializable so that a PeriodConfig holding a list of these can itself be serialized; the
     * start and end times stay as strings.
     */
    public static class TimeFramesItem implements Serializable {
        /**
         * 自定义时间-开始
         */
        @JsonProperty("start_time")
        private String startTime;

        /**
         * 自定义时间-结束
         */
        @JsonProperty("end_time")
        private String endTime;

        public TimeFramesItem() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
