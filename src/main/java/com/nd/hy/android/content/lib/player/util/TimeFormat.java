/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" and converts timestamps that have
 * milliseconds and a numeric zone offset into that same form.
 */
package com.nd.hy.android.content.lib.player.util;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {

    public TimeFormat() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 时间转换
     */
    public static String formatToYmd(Long msgTime) {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class, and the
        // output uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(msgTime);
    }

    /**
     * --时间格式转换
     * 2017-05-23T10:01:20.645+0800" 转为 "yyyy-MM-dd HH:mm:ss"，解析失败返回空串
     */
    public static String formatToMd(String formatTime) {
        String dateStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            // The input offset is applied when parsing, so a +0800 time shows eight hours earlier
            // on a device set to UTC.
            Date date = sdf.parse(formatTime);
            dateStr = formatToYmd(date.getTime());
        } catch (ParseException e) {
            dateStr = "";
            e.printStackTrace();
        }
        return dateStr;
    }

}
