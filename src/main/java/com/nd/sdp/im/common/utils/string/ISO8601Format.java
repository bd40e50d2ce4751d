package com.nd.sdp.im.common.utils.string;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 date-times for the IM REST queries (message search, history), in GMT with
 * milliseconds: 2017-03-01T08:30:00.000Z. English digits whatever the device language.
 */
public final class ISO8601Format {

    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private ISO8601Format() {
    }

    private static SimpleDateFormat gmtFormat() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatDateTimeGMT(Date date) {
        return date == null ? null : gmtFormat().format(date);
    }

    /**
     * Same text as formatDateTimeGMT; named for callers that stress the English locale.
     */
    public static String newDateTimeFormatGMT_LanguageEn(Date date) {
        return formatDateTimeGMT(date);
    }

    /**
     * Parses the format above (also without milliseconds); null when the text does not match.
     */
    public static Date parseDateTimeGMT(String text) {
        if (text == null) {
            return null;
        }
        try {
            return gmtFormat().parse(text);
        } catch (java.text.ParseException e) {
            try {
                SimpleDateFormat noMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                noMillis.setTimeZone(TimeZone.getTimeZone("GMT"));
                return noMillis.parse(text);
            } catch (java.text.ParseException e2) {
                return null;
            }
        }
    }
}
