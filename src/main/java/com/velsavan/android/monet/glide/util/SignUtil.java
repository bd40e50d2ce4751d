package com.velsavan.android.monet.glide.util;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Signature of an address's cache entries: its request headers and its version, which goes up
 * each time the address's cached copies are dropped, so the next load fetches it anew.
 */
public final class SignUtil {

    private static final Map<String, Integer> sVersions = new ConcurrentHashMap<>();

    private SignUtil() {
    }

    /**
     * @return "" for an address without headers that was never dropped
     */
    public static String genUrlSign(String url, Map<String, String> headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> e : new TreeMap<>(headers).entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append(';');
            }
        }
        Integer version = url == null ? null : sVersions.get(url);
        if (version != null) {
            sb.append('#').append(version);
        }
        return sb.toString();
    }

    /**
     * Drops the address's cached copies (their keys no longer match).
     */
    public static void invalidate(String url) {
        if (url != null) {
            Integer v = sVersions.get(url);
            sVersions.put(url, v == null ? 1 : v + 1);
        }
    }
}
