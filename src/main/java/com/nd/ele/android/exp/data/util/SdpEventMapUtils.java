/*
 * Pulls typed values out of a MapScriptable event payload by key. It returns null, 0 or false when
 * the payload is null, the key is absent, or the stored value has a different type. Objects are
 * read by parsing a JSON string stored under the key with the shared Jackson mapper.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;

public class SdpEventMapUtils {

    public SdpEventMapUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String readString(MapScriptable eventData, String key) {

        if (eventData == null) {
            return null;
        }
        Object ovale = eventData.get(key);
        return (ovale instanceof String) ? (String) ovale : null;
    }

    public static int readInteger(MapScriptable eventData, String key) {

        if (eventData == null) {
            return 0;
        }
        Object ovale = eventData.get(key);
        // Only an Integer matches here; a Long, a Double or a numeric string under the key gives 0
        // and is not converted.
        return (ovale instanceof Integer) ? (Integer) ovale : 0;
    }

    public static boolean readBoolean(MapScriptable eventData, String key) {

        if (eventData == null) {
            return false;
        }
        Object ovale = eventData.get(key);
        return (ovale instanceof Boolean) ? (Boolean) ovale : false;
    }

    public static <T> T readValue(MapScriptable eventData, String key, Class<T> valueType) {
        if (eventData == null) {
            return null;
        }

        Object ovale = eventData.get(key);
        // Only string values are parsed, so a map or other object already stored under the key
        // gives null. Parse errors are printed and also give null.
        if (ovale instanceof String) {
            T t = null;
            try {
                t = ObjectMapperUtils.getMapperInstance().readValue((String) ovale, valueType);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return t;
        }

        return null;
    }
}
