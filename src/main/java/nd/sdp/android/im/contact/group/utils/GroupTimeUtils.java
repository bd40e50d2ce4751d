package nd.sdp.android.im.contact.group.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversion between the group server's time strings and milliseconds.
 */
public final class GroupTimeUtils {

    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private GroupTimeUtils() {
    }

    /** The server string for a time in milliseconds. */
    public static String getServerTimeString(long pTime) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(pTime));
    }

    /** Milliseconds of a server time string; 0 when it is empty or not in the server format. */
    public static Long getTimeByServerString(String pServerTime) {
        if (TextUtils.isEmpty(pServerTime)) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(pServerTime).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
