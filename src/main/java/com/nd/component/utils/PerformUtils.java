package com.nd.component.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Url helpers of the main page.
 */
public final class PerformUtils {
    private PerformUtils() {
    }

    /**
     * Joins the url and its parameters, the parameters sorted by name, so that two pages with the
     * same parameters in any order give the same string.
     *
     * @return never null
     */
    public static String joinUrl(String urlWithoutParam, Map<String, String> param) {
        StringBuilder sb = new StringBuilder(urlWithoutParam == null ? "" : urlWithoutParam);
        if (param != null && !param.isEmpty()) {
            char sep = '?';
            for (Map.Entry<String, String> entry : new TreeMap<>(param).entrySet()) {
                sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
                sep = '&';
            }
        }
        return sb.toString();
    }
}
