package com.nd.smartcan.commons.utilsimp.language;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.commons.util.helper.JsTempFileManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Default {@link JsTempFileManager}: ids are "uuid://" followed by a random UUID; kept in memory,
 * and in the preferences "maf_js_temp_file" when asked to persist.
 */
public class JsTempFileManagerImp extends JsTempFileManager {

    private static final String PREFS = "maf_js_temp_file";
    private static final String SCHEME = "uuid://";

    private final Map<String, String> mPathById = new ConcurrentHashMap<>();
    private final Map<String, String> mIdByPath = new ConcurrentHashMap<>();
    private volatile SharedPreferences mPrefs;

    @Override
    public void initSharedPreferences(Context context) {
        if (context != null && mPrefs == null) {
            mPrefs = context.getApplicationContext() != null
                    ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    @Override
    public String getUUid(String path) {
        return getUUid(path, false);
    }

    @Override
    public synchronized String getUUid(String path, boolean persist) {
        if (path == null) {
            return null;
        }
        String id = mIdByPath.get(path);
        if (id == null) {
            id = SCHEME + UUID.randomUUID().toString();
            mIdByPath.put(path, id);
            mPathById.put(id, path);
        }
        SharedPreferences prefs = mPrefs;
        if (persist && prefs != null) {
            prefs.edit().putString(id, path).apply();
        }
        return id;
    }

    @Override
    public String getFilePathByUUid(String uuid) {
        if (uuid == null) {
            return null;
        }
        String path = mPathById.get(uuid);
        SharedPreferences prefs = mPrefs;
        if (path == null && prefs != null) {
            path = prefs.getString(uuid, null);
        }
        return path == null ? uuid : path;
    }
}
