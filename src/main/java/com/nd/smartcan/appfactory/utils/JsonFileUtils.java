package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON configuration files of the app.
 */
public final class JsonFileUtils {
    private static final String TAG = "JsonFileUtils";

    private JsonFileUtils() {
    }

    /**
     * @return the text of an asset file (path relative to the assets), or null when it cannot be
     * read
     */
    public static String getJosnFromFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        String assetPath = path.startsWith("/") ? path.substring(1) : path;
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.w(TAG, "cannot read " + path + ": " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Turns a JSON object text into a map (nested objects and arrays become maps and lists).
     *
     * @param tag names the source in the log line of a parse failure
     * @return the map, empty for an empty or invalid text
     */
    public static Map<String, Object> parseProMap(String json, String tag) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            Logger.w(TAG, tag + " properties are not a JSON object: " + e.getMessage());
            return new HashMap<>();
        }
    }

    /**
     * The properties of a widget of the app language's configuration (for example
     * "/pages/widgets.json").
     *
     * @return the widget's properties as JSON text, or null when there is no such widget
     */
    public static String getWidgetConfigById(Context context, String filePath, String widgetId) {
        IJsonFactory factory = AppFactory.instance().getJsonFactory();
        String language = AppFactory.instance().getAppLanguageType();
        if (factory == null || language == null || TextUtils.isEmpty(widgetId)) {
            return null;
        }
        Map<String, Object> widgets = factory.getMapByPath("/" + language + filePath);
        Object widget = widgets == null ? null : widgets.get(widgetId);
        if (!(widget instanceof Map)) {
            return null;
        }
        Object properties = ((Map<?, ?>) widget).get("properties");
        return new JSONObject(properties instanceof Map ? (Map<?, ?>) properties : (Map<?, ?>) widget).toString();
    }

    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws Exception {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
