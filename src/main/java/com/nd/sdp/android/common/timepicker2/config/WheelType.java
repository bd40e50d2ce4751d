package com.nd.sdp.android.common.timepicker2.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The item picker to support the year, month, day, hours, mins, second.
 */
public enum WheelType {
    /**
     * Each constant selects one field of TimeData in setDataOfType and getStartOfType.
     */
    YEAR,MONTH,DAY,HOURS,MINS,SECOND;

    WheelType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
