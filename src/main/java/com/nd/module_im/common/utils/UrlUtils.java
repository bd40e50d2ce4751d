package com.nd.module_im.common.utils;

import android.net.Uri;
import android.util.Patterns;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Url helpers of the IM module.
 */
public final class UrlUtils {

    /** A web address in a message's text ("www.example.com", "https://example.com/a"). */
    public static final Pattern WEB_URL = Patterns.WEB_URL;

    /** A phone number in a message's text: 7 to 12 digits, optionally with an area code and dash. */
    public static final Pattern PHONE_URL = Pattern.compile("(?<!\\d)(\\d{3,4}-)?\\d{7,12}(?!\\d)");

    /** An e-mail address. */
    private static final Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;

    /** Whatever a message marks: e-mail addresses, web addresses and phone numbers. */
    public static final Pattern ALL_PATTERN_URL = Pattern.compile(EMAIL_ADDRESS.pattern() + "|"
            + WEB_URL.pattern() + "|" + PHONE_URL.pattern());

    private UrlUtils() {
    }

    /** @return whether the whole text is a web address */
    public static boolean isUrl(String text) {
        return text != null && WEB_URL.matcher(text).matches();
    }

    /** @return whether the whole text is a phone number */
    public static boolean isPhone(String text) {
        return text != null && PHONE_URL.matcher(text).matches();
    }

    /** @return whether the whole text is an e-mail address */
    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The address with "http://" in front when it names no scheme (e.g. "www.example.com"). */
    public static String makeUrl(String url) {
        if (url == null) {
            return null;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("rtsp://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * @return the map as url query parameters ("a=1&b=x%20y"), values encoded; "" for no entries
     */
    public static String getUrlParamsByMap(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=')
                    .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return sb.toString();
    }
}
