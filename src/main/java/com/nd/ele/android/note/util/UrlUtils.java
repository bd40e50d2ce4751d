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
}
