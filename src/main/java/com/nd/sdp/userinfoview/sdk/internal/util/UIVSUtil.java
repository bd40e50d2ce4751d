package com.nd.sdp.userinfoview.sdk.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of the user info view sdk.
 */
public final class UIVSUtil {

    private UIVSUtil() {
    }

    /**
     * "{k1=v1,k2=v2}" for logs; "null" for null.
     */
    public static String flatMapToString(Map<String, String> map) {
        if (map == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.append('}').toString();
    }

    /**
     * Replaces each ${key} of the path with its value from params.
     */
    public static String bindParam(String path, Map<String, String> params) {
        if (path == null || params == null) {
            return path;
        }
        String result = path;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            result = result.replace("${" + entry.getKey() + "}", value);
        }
        return result;
    }

    /**
     * The current language tag, like "zh-CN".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country == null || country.isEmpty()
                ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /**
     * An unmodifiable copy; an empty list for null.
     */
    public static <T> List<T> immutableList(Collection<T> source) {
        if (source == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList<>(source));
    }
}
