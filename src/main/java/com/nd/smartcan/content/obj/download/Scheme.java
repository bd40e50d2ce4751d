package com.nd.smartcan.content.obj.download;

import java.util.Locale;

/**
 * The scheme of a download address.
 */
public enum Scheme {
    HTTP("http"),
    HTTPS("https"),
    FILE("file"),
    UNKNOWN("");

    private final String mPrefix;

    Scheme(String scheme) {
        mPrefix = scheme + "://";
    }

    /**
     * The scheme of the address, UNKNOWN when none matches.
     */
    public static Scheme ofUri(String uri) {
        if (uri != null) {
            String lower = uri.toLowerCase(Locale.US);
            for (Scheme scheme : values()) {
                if (scheme != UNKNOWN && lower.startsWith(scheme.mPrefix)) {
                    return scheme;
                }
            }
        }
        return UNKNOWN;
    }
}
