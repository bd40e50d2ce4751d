/*
 * Snapshots a runtime config JSON into two path-keyed caches, one for maps and one for lists,
 * turning nested JSONObject and JSONArray values into plain Map and List trees. The keys are a
 * fixed set of /app file paths plus per-language paths built from the language_enable list in
 * /app/app.json. Any path the new config leaves absent or empty keeps whatever the previous
 * factory returns for it. Lookups normalise the path and return null, with a warning, for a path
 * never cached.
 */
package com.nd.smartcan.appfactory.businessInterface.config;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON在编码时不便呈现的工厂对象
 */
public class JsonFactory implements IJsonFactory {

    private static final String TAG = "JsonFactory";
    /**
     * Path to converted object for each map-type config file; a value may be null when neither the
     * new config nor lastFactory had it.
     */
    private Map<String, Map<String, Object>> mMaps;
    /**
     * Same as mMaps, but for the array-type config files.
     */
    private Map<String, List<Object>> mLists;

    /**
     * lastFactory is called for every path the config lacks or leaves empty, so it must be
     * non-null unless config fills every path.
     */
    public JsonFactory(@NonNull JSONObject config, IJsonFactory lastFactory) {
        this.mMaps = new HashMap<>();
        this.mLists = new HashMap<>();
        // setMap must run first, because setList reads language_enable from the app.json entry
        // that setMap stores.
        setMap(config, lastFactory);
        setList(config, lastFactory);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Turns "app\routes.json" into "/app/routes.json"; null or empty gives null, which matches no
     * cached key.
     */
    private String preprocessPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        path = path.replace('\\', '/');
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return path;

    }
    /**
     * 根据相对路径获取
     */
    @Override
    public Map<String, Object> getMapByPath(String path) {
        Map<String, Object> map = null;
        String processedPath = preprocessPath(path);
        // containsKey, not a null check, decides the warning: a path cached with a null value
        // returns null silently.
        if (mMaps.containsKey(processedPath)) {
            map = mMaps.get(processedPath);
        } else {
            Logger.w(TAG, "找不到" + path + "对应的配置！");
        }
        return map;
    }

    @Override
    public List<Object> getListByPath(String path) {
        List<Object> list = null;
        String processedPath = preprocessPath(path);
        if (mLists.containsKey(processedPath)) {
            list = mLists.get(processedPath);
        } else {
            Logger.w(TAG, "找不到" + path + "对应的配置！");
        }
        return list;
    }

    private void setMap(@NonNull JSONObject allConfig, IJsonFactory lastFactory) {
        try {
            List<String> mapPaths = new ArrayList<>();
            mapPaths.add("/app/routes.json");
            mapPaths.add("/app/announce.json");
            mapPaths.add("/app/page_attributes.json");
            mapPaths.add("/app/page_controller.json");
            mapPaths.add("/app/nd_sdk.json");
            mapPaths.add("/app/config.json");
            mapPaths.add("/app/extension.json");
            mapPaths.add("/app/app.json");
            for (String path : mapPaths) {
                mMaps.put(path, getMap(allConfig, lastFactory, path));
            }
            // Runs after the fixed paths are stored since it reads their app.json entry; if that
            // entry is null the call throws, the catch ends the method, and the fixed paths
            // already stored remain.
            List<String> lans = getLans();
            if (lans != null) {
                List<String> mapLanPaths = new ArrayList<>();
                for (String lan : lans) {
                    // For language_enable ["en"] this adds /en/pages/widgets.json and three more
                    // paths under /en.
                    mapLanPaths.add("/" + lan + "/pages/widgets.json");
                    mapLanPaths.add("/" + lan + "/pages/pages.json");
                    mapLanPaths.add("/" + lan + "/components/permission_config_data.json");
                    mapLanPaths.add("/" + lan + "/components/android_config_data.json");
                }
                for (String path : mapLanPaths) {
                    mMaps.put(path, getMap(allConfig, lastFactory, path));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private void setList(@NonNull JSONObject allConfig, IJsonFactory lastFactory) {
        try {
            List<String> listPaths = new ArrayList<>();
            listPaths.add("/app/service.json");
            listPaths.add("/app/protocol_config.json");
            listPaths.add("/app/datasources.json");
            listPaths.add("/app/components.json");
            for (String path : listPaths) {
                mLists.put(path, getList(allConfig, lastFactory, path));
            }
            // Reads the same app.json entry setMap stored, so both caches use the same language
            // set.
            List<String> lans = getLans();
            if (lans != null) {
                List<String> listLanPaths = new ArrayList<>();
                for (String lan : lans) {
                    listLanPaths.add("/" + lan + "/components/build.json");
                    listLanPaths.add("/" + lan + "/components/biz_env.json");
                }
                for (String path : listLanPaths) {
                    mLists.put(path, getList(allConfig, lastFactory, path));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private Map<String, Object> getMap(JSONObject allConfig, IJsonFactory lastFactory, String path) {
        // Falls back to lastFactory when the path is absent, not an object, empty or failed to
        // convert; a present but empty {} therefore keeps the old value instead of clearing it.
        Map<String, Object> map = turnJsonToMap(allConfig.optJSONObject(path));
        if (map == null || map.isEmpty()) {
            map = lastFactory.getMapByPath(path);
            Logger.d(TAG, path + "配置不变");
        }
        return map;
    }

    private List<Object> getList(JSONObject allConfig, IJsonFactory lastFactory, String path) {
        // Likewise for arrays; since turnJsonToList returns null for [], an empty array never
        // clears a list.
        List<Object> list = turnJsonToList(allConfig.optJSONArray(path));
        if (list == null || list.isEmpty()) {
            list = lastFactory.getListByPath(path);
            Logger.d(TAG, path + "配置不变");
        }
        return list;
    }

    private List<String> getLans() {
        // Language codes come from the converted app.json, where a JSON array is already an
        // ArrayList; the cast is unchecked, so a non-string element only fails when a caller loops
        // over it.
        Object obj = mMaps.get("/app/app.json").get("language_enable");
        List<String> lans = null;
        if (obj != null && obj instanceof List) {
            lans = (List<String>) obj;
        } else {
            Logger.w(TAG, "language_enable is null");
        }
        return lans;
    }

    private Map<String, Object> turnJsonToMap(JSONObject json) {
        Map<String, Object> map = null;
        if (json == null) {
            return map;
        }
        try {
            map = new HashMap<>();
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String tempKey = String.valueOf(iterator.next());
                // Keys come from the object itself, so get finds each one; a JSON null stays as
                // JSONObject.NULL, not Java null.
                Object value = json.get(tempKey);
                if (value instanceof JSONObject) {
                    map.put(tempKey, turnJsonToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.put(tempKey, turnJsonToList((JSONArray) value));
                } else {
                    map.put(tempKey, value);
                }

            }
        } catch (Exception e) {
            // One bad entry drops the whole map, so at the top level getMap then falls back to
            // lastFactory for that path.
            map = null;
            Logger.w(TAG, e.getMessage());
        }
        return map;
    }

    private ArrayList<Object> turnJsonToList(JSONArray jsonArray) {
        ArrayList<Object> list = null;
        if (jsonArray == null) {
            return list;
        }
        try {
            int jsonArrayLength = jsonArray.length();
            // An empty array yields null rather than an empty list, also for arrays nested inside
            // maps.
            if (jsonArrayLength > 0) {
                list = new ArrayList<Object>();
                Object value;
                for (int i = 0; i < jsonArrayLength; i++) {
                    value = jsonArray.get(i);
                    if (value instanceof JSONObject) {
                        list.add(turnJsonToMap((JSONObject) value));
                    } else if (value instanceof JSONArray) {
                        list.add(turnJsonToList((JSONArray) value));
                    } else {
                        list.add(value);
                    }
                }
            }
        } catch (Exception e) {
            list = null;
            Logger.w(TAG, e.getMessage());
        }
        return list;
    }

}
