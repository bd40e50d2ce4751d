/*
 * Turns an end timestamp and a look-back length into a [start, end] pair of ISO 8601 GMT strings
 * for history queries. TIME_UNIT supplies the usual lengths in milliseconds.
 */
package com.nd.module_im.im.util;

import java.util.Date;

import nd.sdp.android.im.contact.tool.ISO8601Format;

/**
 * 将时间点和时间偏移量转换为查询时间段的工具类
 */

public final class ChatHistoryMsgUtils {

    public enum TIME_UNIT {
        /**
         * Values are in milliseconds: ONE_DAY is 86,400,000, THREE_MONTH counts 90 days, and ALL
         * uses Long.MAX_VALUE as a marker.
         */
        ONE_DAY(1000 * 60 * 60 * 24),
        A_WEAK(ONE_DAY.getValue() * 7),
        THREE_MONTH(ONE_DAY.getValue() * 30 * 3),
        ONE_YEAR(ONE_DAY.getValue() * 365),
        ALL(Long.MAX_VALUE );

        private long mValue;

        TIME_UNIT(long value) {
            mValue = value;
        }

        public long getValue() {
            return mValue;
        }
    }


    /**
     * 根据时间点以及时间偏移量获取 ISO8601格式的开始日期和结束日期
     * @param timePoint 时间点
     * @param timeOffset 时间偏移量
     * @return 返回数组, 第一个元素为开始日期, 第二个元素为结束时间
     */
    public static String[] getISO8601SearchTime(long timePoint, long timeOffset) {
        // A non-positive time point or offset returns null instead of an array.
        if (timePoint <= 0 || timeOffset <= 0) {
            return null;
        }

        String[] searchTime = new String[2];

        Date date2 = new Date(timePoint);
        Date date1;
        // ALL starts the range at epoch 0. Any other offset is subtracted, so timePoint
        // 1,000,000,000 with ONE_DAY gives a start of 913,600,000.
        if (TIME_UNIT.ALL.getValue() == timeOffset) {
            date1 = new Date(0);
        } else {
            date1 = new Date(timePoint - timeOffset);
        }
		searchTime[0] = ISO8601Format.newDateTimeFormatGMT_LanguageEn(date1);
		searchTime[1] = ISO8601Format.newDateTimeFormatGMT_LanguageEn(date2);

        return searchTime;
    }

}
