/*
 * Formats study durations given in minutes for display, using doubleFormat for the number and
 * string resources for the units.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.DecimalFormat;

public class HourUtil {

    public HourUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 动态格式化返回double变量， 如果本身是整数按照整数来返回，如果是小数，最多保留两位，四舍五入
     *
     * @param time
     * @return
     */
    public static String doubleFormat(double time) {
        String str = "";

        int t = (int) time;
        // Whole values print without a decimal point, so 5.0 gives "5", while 5.678 goes through
        // the pattern and gives "5.68".
        if (t == time) {
            str = String.valueOf(t);
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            str = df.format(time);
        }

        return str;
    }

    /**
     * 格式化时间（1万分钟之内用分钟 1万分钟之后用小时分钟）
     *
     * @param time
     * @return
     */
    public static String doubleTimeFormat(Context context, double time) {
        String str = "";
        if (time <= 10000.0) {
            str = context.getString(R.string.ele_mystudy_rank_minutes, HourUtil.doubleFormat(time));
        } else {
            // Above 10000 the value is split into hours and minutes with the fraction dropped,
            // e.g. 10075.5 gives 167 hours and 55 minutes.
            int hour = (int) (time / 60);
            int minutes = (int) (time) % 60;
            str = context.getString(R.string.ele_mystudy_rank_hour_minutes, hour, minutes);
        }
        return str;
    }
}
