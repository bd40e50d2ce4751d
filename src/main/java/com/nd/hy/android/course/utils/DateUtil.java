package com.nd.hy.android.course.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the course services (ISO 8601 with milliseconds and zone) as the course pages show them. */
public final class DateUtil {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private DateUtil() {
    }

    /** A service time ("2018-05-02T09:30:00.000+0800") as "yyyy-MM-dd HH:mm" in the device's zone. */
    public static String getYyyyMmDdHhMm(String isoTime) throws ParseException {
        Date date = new SimpleDateFormat(ISO_FORMAT, Locale.US).parse(isoTime);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
