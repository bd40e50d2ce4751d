package com.nd.hy.android.commons.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * A small key-value cache in a preferences file of its own: values are kept as JSON, so any bean
 * (or boxed number, text, flag) of the value type can be kept.
 *
 * @param <K> key type (its text is the preference key)
 * @param <V> value type
 */
public class SharedPrefCache<K, V> {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final SharedPreferences mPrefs;
    private final Class<V> mType;

    public SharedPrefCache(Context context, String name, Class<V> type) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mType = type;
    }

    public void put(K key, V value) {
        try {
            mPrefs.edit().putString(String.valueOf(key), MAPPER.writeValueAsString(value)).apply();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The value kept under the key; null when none (or unreadable). */
    public V get(K key) {
        String json = mPrefs.getString(String.valueOf(key), null);
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, mType);
        } catch (IOException e) {
            return null;
        }
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
