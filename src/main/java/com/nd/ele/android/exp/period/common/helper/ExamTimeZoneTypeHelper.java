/*
 * Classifies an exam's schedule against server time and computes countdowns. getExamTimeZoneType
 * chooses a phase from the begin and end strings plus a grace period in seconds after the end.
 * canJoinNow and canChallengeNow each test a single phase. getSurplusTime takes a phase and
 * returns the seconds left until that phase ends or, for APPOINT, until the exam begins. Every
 * method reads ServerTimeUtils and parses times with DateUtils.formatLong.
 */
package com.nd.ele.android.exp.period.common.helper;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.period.common.type.ExamTimeZoneType;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExamTimeZoneTypeHelper {

    public ExamTimeZoneTypeHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ExamTimeZoneType getExamTimeZoneType(String beginTime, String endTime, long endAnswerTime) {
        // FINISH remains only when none of the three checks below matches.
        ExamTimeZoneType examTimeZoneType = ExamTimeZoneType.FINISH;

        long currentTime = ServerTimeUtils.getServerTimeMillis() / 1000L;
        long beginLongTime = DateUtils.formatLong(beginTime) / 1000L;
        long endLongTime = DateUtils.formatLong(endTime) / 1000L;
        // The checks run in order on second values. With begin 1000, end 2000 and endAnswerTime
        // 600, a time of 1500 gives JOIN, 500 gives APPOINT, 2300 gives CHALLENGE and 2700 keeps
        // FINISH. An end of zero or less counts as no end, so any time from begin onward is JOIN.
        if (currentTime >= beginLongTime && (currentTime < endLongTime || endLongTime <= 0)) {//参加
            examTimeZoneType = ExamTimeZoneType.JOIN;
        } else if (currentTime < beginLongTime) {//预约
            examTimeZoneType = ExamTimeZoneType.APPOINT;
        } else if (currentTime >= endLongTime && currentTime < endLongTime + endAnswerTime) {//挑战
            examTimeZoneType = ExamTimeZoneType.CHALLENGE;
        }
        return examTimeZoneType;
    }

    public static boolean canJoinNow(String endTime) {
        // An empty endTime means there is no deadline, so joining stays allowed.
        if (!TextUtils.isEmpty(endTime)) {
            long currentTime = ServerTimeUtils.getServerTimeMillis() / 1000L;
            long endLongTime = DateUtils.formatLong(endTime) / 1000L;
            if (currentTime >= endLongTime)
                return false;
        }
        return true;
    }

    public static boolean canChallengeNow(String endTime, long endAnswerTime) {
        long currentTime = ServerTimeUtils.getServerTimeMillis() / 1000L;
        long endLongTime = DateUtils.formatLong(endTime) / 1000L;
        // endAnswerTime is added to seconds here, and getSurplusTime converts it to milliseconds.
        return currentTime >= endLongTime && currentTime < endLongTime + endAnswerTime;
    }

    /**
     * @return 单位秒
     */
    public static long getSurplusTime(ExamTimeZoneType type, String beginTime, String endTime, long endAnswerTime) {
        long seconds = -1;
        long countDown = 0;
        // A server time of zero or less returns -1. So does a phase whose required time string is
        // empty, or CHALLENGE with a non-positive endAnswerTime. FINISH has no case, so countDown
        // stays 0 and the method returns 0.
        if (ServerTimeUtils.getServerTimeMillis() > 0) {
            switch (type) {
                case APPOINT:
                    if (!TextUtils.isEmpty(beginTime)) {
                        countDown = DateUtils.formatLong(beginTime) - ServerTimeUtils.getServerTimeMillis();
                    } else {
                        return seconds;
                    }
                    break;
                case CHALLENGE:
                    if (!TextUtils.isEmpty(endTime) && endAnswerTime > 0) {
                        countDown = DateUtils.formatLong(endTime) + endAnswerTime * 1000L - ServerTimeUtils.getServerTimeMillis();
                    } else {
                        return seconds;
                    }
                    break;
                case JOIN:
                    if (!TextUtils.isEmpty(endTime)) {
                        countDown = DateUtils.formatLong(endTime) - ServerTimeUtils.getServerTimeMillis();
                    } else {
                        return seconds;
                    }
                    break;
            }
            if (countDown < 0) {
                countDown = 0;
            }
            // Negative remainders are clamped to 0 first, and the division truncates: 90500 ms
            // left gives 90.
            seconds = countDown / 1000L;
        }
        return seconds;
    }
}
