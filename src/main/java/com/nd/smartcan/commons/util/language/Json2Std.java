package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.utilsimp.language.Json2StdImpFactory;

import java.util.List;
import java.util.Map;

/**
 * JSON text to standard Java objects: {@code new Json2Std(text)} parses it into a map (JSON object)
 * or a list (JSON array). {@link #getObectMapper()} hands out the shared mapper made by the
 * {@link IJson2StdFactory} set at start (the default one until then).
 */
public class Json2Std {

    private static final String TAG = "Json2Std";

    private static IJson2StdFactory sFactory = new Json2StdImpFactory();
    private static ObjectMapper sMapper;

    private Map<String, Object> mResultMap;
    private List<Object> mResultArray;

    /** Parses the text; text that is no JSON object or array leaves both results null. */
    @SuppressWarnings("unchecked")
    public Json2Std(String json) {
        if (json == null) {
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                mResultMap = getObectMapper().readValue(text, Map.class);
            } else if (text.startsWith("[")) {
                mResultArray = getObectMapper().readValue(text, List.class);
            }
        } catch (Exception e) {
            Logger.w(TAG, "not valid json: " + e.getMessage());
            mResultMap = null;
            mResultArray = null;
        }
    }

    public static synchronized void setFactory(IJson2StdFactory factory) {
        if (factory != null) {
            sFactory = factory;
            sMapper = null;
        }
    }

    /** The shared mapper (name kept as callers spell it). */
    public static synchronized ObjectMapper getObectMapper() {
        if (sMapper == null) {
            sMapper = sFactory.createObjectMapper();
        }
        return sMapper;
    }

    /** Whether the text was a JSON object. */
    public boolean isMap() {
        return mResultMap != null;
    }

    /** Whether the text was a JSON object or array. */
    public boolean isValidJson() {
        return mResultMap != null || mResultArray != null;
    }

    /** The parsed object, null when the text was no JSON object. */
    public Map<String, Object> getResultMap() {
        return mResultMap;
    }

    /** The parsed array, null when the text was no JSON array. */
    public List<Object> getResultArray() {
        return mResultArray;
    }
}
