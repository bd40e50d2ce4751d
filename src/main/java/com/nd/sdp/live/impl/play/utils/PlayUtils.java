/*
 * Formats a live session's time span as "start ~ end" text for display. The format patterns come
 * from string resources.
 */
package com.nd.sdp.live.impl.play.utils;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.app.factory.goodquestion.R;

import java.text.ParseException;

public class PlayUtils {
    public PlayUtils() {
    }

    /**
     * Parses begin_time as a timestamp with milliseconds and a zone, then adds duration to get the
     * end. When start and end fall on the same calendar day, the end uses live_format_time_3;
     * otherwise it uses live_format_time_2. For example, a 3600-second session starting at 23:30
     * ends the next day and takes the second format. A ParseException returns an empty string.
     */
    public static String getDurationString(Context context, String begin_time, long duration) {
        String mtime = "";

        try {
            // duration is in seconds, so it is multiplied by 1000 to get milliseconds before it is
            // added to the start.
            long e = TimeUtils.getMillis(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz") + 1000L * duration;
            long b = TimeUtils.getMillis(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
            String bday = TimeUtils.millasToDate(b, "yyyy-MM-dd");
            String eday = TimeUtils.millasToDate(e, "yyyy-MM-dd");
            if (bday.equals(eday)) {
                mtime = TimeUtils.millasToDate(b, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(e, context.getResources().getString(R.string.live_format_time_3));
            } else {
                bday = TimeUtils.millasToDate(b, "yyyy-MM");
                eday = TimeUtils.millasToDate(e, "yyyy-MM");
                if (bday.equals(eday)) {
                    mtime = TimeUtils.millasToDate(b, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(e, context.getResources().getString(R.string.live_format_time_2));
                } else {
                    bday = TimeUtils.millasToDate(b, "yyyy");
                    eday = TimeUtils.millasToDate(e, "yyyy");
                    if (bday.equals(eday)) {
                        mtime = TimeUtils.millasToDate(b, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(e, context.getResources().getString(R.string.live_format_time_2));
                    } else {
                        mtime = TimeUtils.millasToDate(b, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(e, context.getResources().getString(R.string.live_format_time_2));
                    }
                }
            }
        } catch (ParseException ignored) {
        }

        return mtime;
    }
}
