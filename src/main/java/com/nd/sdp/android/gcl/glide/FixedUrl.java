package com.nd.sdp.android.gcl.glide;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FixedUrl implements IResizeModel {
    /**
     * Appends a fixed width with a zero height, e.g. width 300 gives "!f300x0".
     */
    private static final String URL_FORMAT = "!f%dx0";
    protected String mBaseUrl;
    /**
     * Captures everything before an existing "!f<w>x<h>.<ext>" suffix so that it can be removed
     * before a new width is applied.
     */
    static final Pattern PATTERN_URL = Pattern.compile("(\\S+)!f\\d+x\\d+.\\w+");

    public static IResizeModel from(String baseUrl) {
        return new FixedUrl(baseUrl);
    }

    FixedUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override // com.nd.sdp.android.gcl.glide.IResizeModel
    public String buildUrl(int width, int height) {
        return convertByWidth(this.mBaseUrl, width);
    }

    /**
     * Example: "a/b.jpg!f100x0.jpg" with width 300 becomes "a/b.jpg!f300x0.jpg". Null and empty
     * input are returned unchanged. The suffix after the last dot of the file name is repeated
     * after the size marker; a name without one gets none.
     */
    public static String convertByWidth(String url, int width) {
        String baseUrl = getBaseUrl(url);
        if (baseUrl != null && !baseUrl.isEmpty()) {
            String suffix = "";
            int index = baseUrl.lastIndexOf(".");
            if (index > 0 && index > baseUrl.lastIndexOf('/')) {
                suffix = baseUrl.substring(index);
            }
            return baseUrl + fixed(width) + suffix;
        }
        return baseUrl;
    }

    private static String fixed(int width) {
        // ASCII digits whatever the device locale, so the server can read the width.
        return String.format(Locale.US, URL_FORMAT, Integer.valueOf(width));
    }

    private static String getBaseUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = PATTERN_URL.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }
}
