package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Small helpers of the IM core.
 */
public final class PubFunction {

    private static final AtomicLong LAST_SEQ = new AtomicLong(0);
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]\\s]{1,16}\\]");

    private PubFunction() {
    }

    /**
     * Headers every IM REST request carries.
     */
    public static Map<String, String> getCommonHeader() {
        Map<String, String> headers = new HashMap<>();
        Locale locale = Locale.getDefault();
        headers.put("Accept-Language", locale.getLanguage() + "-" + locale.getCountry());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * A new message sequence number: increasing, and unique within the process (microseconds of
     * the current time, moved on when two come in the same microsecond).
     */
    public static long getMsgSeq() {
        long now = System.currentTimeMillis() * 1000;
        while (true) {
            long last = LAST_SEQ.get();
            long next = now > last ? now : last + 1;
            if (LAST_SEQ.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public static boolean isWiFiActive(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Replaces emotion codes such as "[smile]" in the text.
     */
    public static String replaceEmotion(String text, String replacement) {
        if (text == null) {
            return null;
        }
        return EMOTION.matcher(text).replaceAll(replacement == null ? "" : replacement);
    }
}
