package com.nd.ele.android.note.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * What counts as a web address in a note's text.
 */
public final class UrlUtils {

    public static final Pattern WEB_URL = Patterns.WEB_URL;

    private UrlUtils() {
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
}
