/*
 * Converts timestamps and durations for display: ISO-style timestamps become a Date or epoch
 * milliseconds, and second counts become strings. Parse failures are printed and turned into null
 * or 0 rather than thrown. Negative durations give an empty string, except in calculateCostTime,
 * which gives "-" for zero or less.
 */
package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 *
 */
public class DateUtils {
    public DateUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     *  for iso time
     */
    public static  Date format(String  iosTime){
        Date date = null;
        if(!TextUtils.isEmpty(iosTime)){
            // A new SimpleDateFormat is created on each call, so concurrent callers never share
            // one parser instance.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try{
                date = sdf.parse(iosTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The result is null when the input is empty or does not match the pattern.
        return date;
    }


    /**
     * for iso time
     */
    public static  long formatLong(String  iosTime){
        long time = 0;
        if(!TextUtils.isEmpty(iosTime)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try{
                Date date = sdf.parse(iosTime);
                time = date.getTime();
            }catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A result of 0 means the input was empty or did not parse, which callers cannot tell
        // apart from the epoch itself.
        return time;
    }

    /**
     * 秒单位的时间格式化为非0的 d h m s
     * @param second 秒
     */
    public static String formatRemainTime(Context context, long second) {
        String dateTimeStr = "";
        if (second < 0)
            return dateTimeStr;

        // The seconds are split into days, hours within the day, minutes and seconds; 90061 gives
        // d=1, h=1, m=1, s=1. The largest non-zero unit picks which string resource format is
        // used.
        int s = (int) (second % 60);
        int m = (int) (second / 60 % 60);
        int h = (int) (second / 3600 % 24);
        int d = (int)(second / 24 / 3600);

        if (d > 0) {
            dateTimeStr = String.format(context.getString(R.string.ele_exp_com_time_with_day), d, h, m, s);
        } else if (h > 0) {
            dateTimeStr = String.format(context.getString(R.string.ele_exp_com_time_no_day), h, m, s);
        } else if (m > 0) {
            dateTimeStr = String.format(context.getString(R.string.ele_exp_com_time_no_hour), m, s);
        } else {
            dateTimeStr = String.format(context.getString(R.string.ele_exp_com_time_no_hour_min), s);
        }

        return dateTimeStr;
    }


    /**
     * 时间格式化为h m s,满24小时返回空串
     * @param second 秒
     */
    public static String formatHmsTime(long second) {
        String dateTimeStr = "";
        if (second < 0)
            return dateTimeStr;

        int s = (int) (second % 60);
        int m = (int) (second / 60 % 60);
        // Hours are not wrapped at 24: 3725 gives "01:02:05", 125 gives "02:05", and 86400 or more
        // leaves the empty string.
        int h = (int) (second / 3600);

        if (h <= 0) {
            dateTimeStr = String.format("%02d:%02d", m, s);
        } else if (h < 24) {
            dateTimeStr = String.format("%02d:%02d:%02d", h, m, s);
        }

        return dateTimeStr;
    }

    /**
     * 计算时间花费
     * @param costTime 秒
     */
    public static String calculateCostTime(int costTime){
        String timeStr = "-";
        if(costTime > 0) {
            // Hours stay unpadded while minutes and seconds get two digits, so 3725 gives
            // "1:02:05" and 65 gives "01:05".
            int hour = costTime / 3600;
            int minute = costTime % 3600 / 60;
            int second = costTime % 60;
            if(hour > 0) {
                timeStr = String.format("%1$s:%2$s:%3$s", hour, unitFormat(minute), unitFormat(second));
            } else{
                timeStr = String.format("%1$s:%2$s", unitFormat(minute), unitFormat(second));
            }

        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; any other value, including a negative one, is returned as
     * its plain decimal text.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
