package com.nd.sdp.ele.android.video.engine.tools;

import java.util.Locale;

/** Play positions as text: "h:mm:ss" / "mm:ss", or in words ("1h05min", "5min", "30s"). */
public class TimeUtils {

    public static String millisToString(long millis, boolean text) {
        boolean negative = millis < 0;
        millis = Math.abs(millis) / 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;
        String time;
        if (text) {
            if (hours > 0) {
                time = String.format(Locale.US, "%dh%02dmin", hours, min);
            } else if (min > 0) {
                time = String.format(Locale.US, "%dmin", min);
            } else {
                time = String.format(Locale.US, "%ds", sec);
            }
        } else {
            if (hours > 0) {
                time = String.format(Locale.US, "%d:%02d:%02d", hours, min, sec);
            } else {
                time = String.format(Locale.US, "%02d:%02d", min, sec);
            }
        }
        return negative ? "-" + time : time;
    }
}
