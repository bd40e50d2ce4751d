package nd.sdp.android.im.contact.group.utils;

import com.nd.sdp.im.common.utils.time.TimeUtils;

/**
 * Conversion between the group server's time strings and milliseconds (the IM servers' format,
 * see {@link TimeUtils}).
 */
public final class GroupTimeUtils {

    private GroupTimeUtils() {
    }

    /** The server string for a time in milliseconds. */
    public static String getServerTimeString(long pTime) {
        return TimeUtils.getTimeString(pTime);
    }

    /** Milliseconds of a server time string; 0 when it is empty or not in the server format. */
    public static Long getTimeByServerString(String pServerTime) {
        return TimeUtils.getTimeByString(pServerTime);
    }
}
