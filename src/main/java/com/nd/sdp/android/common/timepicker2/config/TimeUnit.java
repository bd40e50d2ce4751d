/*
 * Enumerates the wheel combinations a picker can show, from a single year wheel up to
 * year-month-day-hours-mins.
 */
package com.nd.sdp.android.common.timepicker2.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 根据需求使用的时间单位组合
 */
public enum TimeUnit {
    YEAR_MONTH,
    YEAR_MONTH_DAY,
    MONTH_DAY,
    YEAR,
    HOURS_MINS,
    HOURS_MINS_SECOND,
    MINS_SECOND,
    YEAR_MONTH_DAY_HOURS_MINS;

    TimeUnit() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
