package com.nd.smartcan.datalayer.network;

import java.util.Map;
import java.util.TreeMap;

/**
 * Wraps one request uri template of the data layer and gives the key under which its answer is
 * cached.
 */
public class HttpWrapper {
    private final String mUri;

    public HttpWrapper(String uri) {
        mUri = uri == null ? "" : uri;
    }

    public String getUri() {
        return mUri;
    }

    /**
     * The uri with each "${key}" bound from params, then the remaining params (sorted) and the
     * given extra values appended; equal requests give equal identifiers.
     *
     * @param params request parameters, may be null
     * @param extra  extra values that set requests apart (e.g. paging), may be null
     */
    public String uniqueIdentifier(Map<String, Object> params, Map<String, Object> extra) {
        String uri = mUri;
        Map<String, Object> rest = new TreeMap<String, Object>();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                String macro = "${" + e.getKey() + "}";
                if (uri.contains(macro)) {
                    uri = uri.replace(macro, String.valueOf(e.getValue()));
                } else {
                    rest.put(e.getKey(), e.getValue());
                }
            }
        }
        if (extra != null) {
            rest.putAll(new TreeMap<String, Object>(extra));
        }
        if (rest.isEmpty()) {
            return uri;
        }
        StringBuilder sb = new StringBuilder(uri).append('#');
        for (Map.Entry<String, Object> e : rest.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
