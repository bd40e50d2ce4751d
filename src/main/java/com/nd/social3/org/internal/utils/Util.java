package com.nd.social3.org.internal.utils;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.social3.org.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the organization component: JSON text of beans, user compatibility fixes, locale.
 */
public final class Util {

    /** Key under which older callers read a user's signature from the ext info. */
    private static final String KEY_SIGNATURE = "signature";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private Util() {
    }

    public static String obj2json(Object obj) throws IOException {
        return MAPPER.writeValueAsString(obj);
    }

    /**
     * JSON text of the object, or its toString() when it cannot be written as JSON.
     */
    public static String toJsonString(Object obj) {
        try {
            return obj2json(obj);
        } catch (IOException e) {
            return String.valueOf(obj);
        }
    }

    /**
     * Puts the user's signature into its ext info under "signature" as well, for callers that
     * read it from there.
     */
    public static void compatSignature(UserInfo user) {
        if (user == null) {
            return;
        }
        Map<String, Object> extInfo = user.getExtInfo();
        if (extInfo != null && !extInfo.containsKey(KEY_SIGNATURE)) {
            try {
                extInfo.put(KEY_SIGNATURE, user.getSignature());
            } catch (UnsupportedOperationException e) {
                // an unmodifiable ext info stays as it is
            }
        }
    }

    public static void compatSignature(List<? extends UserInfo> users) {
        if (users != null) {
            for (UserInfo user : users) {
                compatSignature(user);
            }
        }
    }

    /**
     * Ext info values as strings (null stays null), as the user-center client stores them.
     */
    public static Map<String, String> transferExtInfo(Map<String, Object> extInfo) {
        Map<String, String> result = new HashMap<>();
        if (extInfo != null) {
            for (Map.Entry<String, Object> entry : extInfo.entrySet()) {
                Object value = entry.getValue();
                result.put(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        return result;
    }

    /** Whether the app shows Chinese. */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
