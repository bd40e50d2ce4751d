/*
 * Turns vote data into display text and values: relative or calendar-based time labels, a
 * closing-time line, whole calendar days between two dates, lenient parsing with defaults, and
 * JSON serialisation that returns fallback text instead of throwing. Fixed words come from string
 * resources, and the deadline line reuses UnixTimeUtil's default date-time format.
 */
package com.nd.sdp.android.ndvote.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.FastDateFormat;

public class VoteUtil {

    public static String format2HumanTime(Context ctx, long timestamp) {
        StringBuilder formateDate = new StringBuilder();
        // Despite its name, this value is in milliseconds. A future timestamp is clamped to 0 and
        // therefore shows as just now.
        long diffSecond = System.currentTimeMillis() - timestamp;
        if (diffSecond <= 0) diffSecond = 0;
        if (diffSecond < 1000 * 60 * 60) {  // 小于1个小时
            // Minutes are truncated: a difference of 150000 ms gives 2, and anything under 60000
            // ms gives 0.
            long minute = diffSecond / (1000 * 60);
            if (minute == 0) {
                formateDate.append(ctx.getResources().getString(R.string.ndvote_just_now));
            } else {
                formateDate.append(minute).append(ctx.getResources().getString(R.string.ndvote_minutes_before));
            }
        } else {
            Calendar now = Calendar.getInstance();

            String formate;

            Calendar base = Calendar.getInstance();
            base.setTimeInMillis(timestamp);

            // 比较年
            int diffYear = now.get(Calendar.YEAR) - base.get(Calendar.YEAR);
            // Only timestamps at least an hour old reach this branch, so neither diffYear nor,
            // within one year, diffDate is negative. Calendar days are compared rather than
            // 24-hour spans, so something two hours old from just before midnight uses the
            // yesterday pattern.
            if (diffYear > 0) {
                formate = "yyyy-MM-dd HH:mm";
            } else {
                int diffDate = now.get(Calendar.DAY_OF_YEAR) - base.get(Calendar.DAY_OF_YEAR);
                if (diffDate == 0) {
                    // The today and yesterday resource strings are used as FastDateFormat
                    // patterns, so any literal words in them must be quoted pattern text.
                    formate = ctx.getResources().getString(R.string.ndvote_today_hm);
                } else if (diffDate == 1) {
                    formate = ctx.getResources().getString(R.string.ndvote_yesterday_hm);
                } else {
                    formate = "MM-dd HH:mm";
                }
            }

            FastDateFormat df = FastDateFormat.getInstance(formate, null, null);
            formateDate.append(df.format(timestamp));
        }

        return formateDate.toString();
    }

    public static String format2HumanDeadLine(Context ctx, Date timestamp) {
        String s;
        if (VoteInfo.isUnlimitDate(timestamp)) {
            s = ctx.getString(R.string.ndvote_time_closing_time) + ctx.getString(R.string.ndvote_no_limit);
        } else {
            try {
                s = ctx.getString(R.string.ndvote_time_closing_time) + UnixTimeUtil.formatFromUnixTime(timestamp.getTime());
            } catch (Exception e) {
                // Any exception while formatting makes the method return null, so callers must
                // handle a null result.
                s = null;
            }
        }
        return s;
    }

    @SuppressLint("WrongConstant")
    public static long diffDays(Date one, Date two) {
        long days = 0;

        Calendar calendar = Calendar.getInstance();
        // Neither setTime nor set resets the millisecond field to zero, so each midnight can keep
        // up to 999 ms. The rounding below absorbs that, as well as 23- or 25-hour days around
        // daylight-saving changes.
        calendar.clear();
        calendar.setTime(one);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), 0, 0, 0);
        Date dateOne = calendar.getTime();
        calendar.clear();
        calendar.setTime(two);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), 0, 0, 0);
        Date dateTwo = calendar.getTime();

        long time1 = dateOne.getTime();
        long time2 = dateTwo.getTime();
        // The result is positive when one is the later date. For example, 23:00 on one day and
        // 01:00 the day before are 22 hours apart but give 1.
        long diff = time1 - time2;
        BigDecimal bd = new BigDecimal(new Double(diff).doubleValue() / (1000 * 60 * 60 * 24));
        days = Math.round(bd.doubleValue());
        return days;
    }

    /**
     * 将字符串转成 int 值，如果不能转成 int 值，就用 default 替代
     *
     * @param data 字符串值
     * @param def  默认替代值
     * @return int 值
     */
    public static int parseStringToInt(String data, int def) {
        // Text that fails the empty or digits-only check returns def. Text that passes but lies
        // outside the int range still reaches Integer.valueOf, which throws NumberFormatException.
        if (StringUtils.isEmpty(data) || !StringUtils.isDigitsOnly(data)) {
            return def;
        }
        return Integer.valueOf(data);
    }

    public static long parseStringToLong(String data, long def) {
        if (StringUtils.isEmpty(data) || !StringUtils.isDigitsOnly(data)) {
            return def;
        }
        return Long.valueOf(data);
    }

    public static boolean paraseStringToBoolean(String data, boolean def) {
        // Only the exact lowercase words are accepted, so "TRUE" or "yes" return def.
        if (StringUtils.isEmpty(data) || (!data.equals("true") && !data.equals("false"))) {
            return def;
        }

        return Boolean.valueOf(data);
    }

    public static String obj2json(List<VoteInfo> list) {
        String json;
        try {
            json = JsonUtils.obj2json(list);
        } catch (IOException e) {
            // A serialisation failure yields an empty JSON array instead of an exception; the
            // single-vote version falls back to an empty object.
            json = "[]";
        }
        return json;
    }

    public static String obj2json(Map<String, String> map) {
        String json;
        try {
            json = JsonUtils.obj2json(map);
        } catch (IOException e) {
            json = "[]";
        }
        return json;
    }

    public static String obj2json(VoteInfo vote){
        String json;
        try {
            json = JsonUtils.obj2json(vote);
        } catch (IOException e) {
            json = "{}";
        }
        return json;
    }


}
