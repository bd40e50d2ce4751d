/*
 * Defines two units for a download time, hours and days. Each has a numeric code, a string
 * resource id for its label and a maximum count: 24 for hours and 7 for days.
 */
package com.nd.hy.android.platform.course.core.model;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public enum TimeUnit {
    HOUR(0, R.string.ele_cs_download_time_hour, 24),
    DAY(1, R.string.ele_cs_download_time_day, 7);
    private int desc;

    private int code;
    private int max;

    TimeUnit(int code, int desc, int max) {
        this.code = code;
        this.desc = desc;
        this.max = max;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * desc holds a resource id, not text, so a Context is needed to turn it into the localized
     * label.
     */
    public String getDesc(Context context) {
        return context.getString(desc);
    }

    public int getMax() {
        return max;
    }
}
