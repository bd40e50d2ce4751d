package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the services (ISO 8601, such as 2024-05-01T08:00:00.000+0800) as the pages show them.
 */
public final class TimeUtil {

    private static final String[] SERVICE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ"};

    private TimeUtil() {
    }

    /** The day of the time (yyyy-MM-dd); the text as it is when it is no service time, empty for none. */
    public static String transData(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        for (String format : SERVICE_FORMATS) {
            try {
                Date date = new SimpleDateFormat(format, Locale.US).parse(time);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
            } catch (ParseException e) {
                // the next format
            }
        }
        return time;
    }
}
