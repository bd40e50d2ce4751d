/*
 * Collects request parameters into a HashMap through chained calls, starting from create() and
 * ending with build(). Each add method decides whether a null or empty value is dropped or stored.
 */
package com.nd.ele.android.note.service.cachedao.args.request;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {


    private static final String KEY_MAF_HEADER = "_maf_header";
    private Map<String, Object> mMap;

    private RequestParamsBuilder() {
        mMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static RequestParamsBuilder create() {
        return new RequestParamsBuilder();
    }

    public RequestParamsBuilder clear() {
        mMap.clear();
        return this;
    }

    public RequestParamsBuilder addNotNull(String key, Object value) {
        if (value != null) {
            mMap.put(key, value);
        }
        return this;
    }

    public RequestParamsBuilder addStringNoEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            mMap.put(key, value);
        }
        return this;
    }

    /**
     * String.valueOf never yields an empty string, so the number is always stored as text; for
     * example, 0 is stored as "0".
     */
    public RequestParamsBuilder addIntAllowEmpty(String key, int value) {
        return addStringAllowEmpty(key, String.valueOf(value));
    }

    /**
     * Unlike addStringNoEmpty, the key is always present: a null or empty value is stored as "".
     */
    public RequestParamsBuilder addStringAllowEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            mMap.put(key, value);
        } else {
            mMap.put(key, "");
        }
        return this;
    }

    /**
     * Returns the builder's own map rather than a copy, so a later clear() or add also changes a
     * map that was already handed out.
     */
    public Map<String, Object> build() {
        return mMap;
    }
}
