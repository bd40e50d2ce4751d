/*
 * Builds a seven-day window that ends at the start of tomorrow and returns both ends as formatted
 * strings under START_DATE and END_DATE.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeUtil {
    public static final  String START_DATE = "startDate";
    public static final  String END_DATE = "endDate";

    public TimeUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取从当前日到前7日的时间区间
     * @return
     */
    public static Map getDaySevenRange(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Map condition = new HashMap();
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH),0,0,0);
        // The Calendar is lenient, so hour 24 rolls over to 00:00 of the next day. On the 10th
        // this gives the 11th 00:00:00.
        c.set(Calendar.HOUR_OF_DAY,24);//今天结束(次日0点)
        condition.put(END_DATE, df.format(c.getTime()));
        // getTime above moved the date to the next day, so hour -168 steps back seven days from
        // it, and the 11th becomes the 4th 00:00:00.
        c.set(Calendar.HOUR_OF_DAY,-168);//七天之前
        condition.put(START_DATE, df.format(c.getTime()));

        return condition;
    }

}
