/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide singleton that
 * offers typed load and save calls. Every write goes through one shared Editor and is committed at
 * once. When the constructor got a null context, the preference fields stay null. In that case
 * reads return the caller's default or an empty string, writes do nothing, and each call drops the
 * singleton so that the next getInstance builds a new helper.
 */
package com.nd.pbl.startup.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * sharepref 助手
 */
public class SharedPreferenceHelper {

    /**
     * Names the preference file, which is opened in MODE_PRIVATE so only this app can read it.
     */
    private static String PREF_NAME = "com.nd.pbl.startup-alert-component";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile SharedPreferenceHelper mInstance = null;

    private SharedPreferences mSettings;
    private SharedPreferences.Editor mEditor;

    private SharedPreferenceHelper(Context context) {
        setContext(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null context leaves both mSettings and mEditor null, which is the case every accessor
     * checks for.
     */
    private void setContext(Context context) {
        if (context != null) {
            mSettings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            mEditor = mSettings.edit();
            mEditor.commit();
        }
    }

    /**
     * The context is used only when the singleton is created and is ignored on later calls. On
     * that first call it must be non-null, because getApplicationContext is called on it.
     */
    public static SharedPreferenceHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SharedPreferenceHelper.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferenceHelper(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false when no editor exists. Otherwise it returns the result of the synchronous
     * commit.
     */
    public boolean commit() {
        boolean result = false;
        if (mEditor != null) {
            result = mEditor.commit();
        } else {
            release();
        }
        return result;
    }

    /**
     * Returns "" both when the key is missing and when no preferences are loaded, so callers
     * cannot tell the two cases apart.
     */
    public String loadKey(String key) {
        String value = "";
        if (mSettings == null) {
            release();
        } else {
            value = mSettings.getString(key, "");
        }
        return value;
    }

    /**
     * Each save commits synchronously right away, so an extra call to commit() is not needed
     * afterwards.
     */
    public void saveKey(String key, String value) {
        if (mEditor != null) {
            mEditor.putString(key, value);
            mEditor.commit();
        } else {
            release();
        }
    }

    public void removeKey(String key) {
        if (mEditor != null) {
            mEditor.remove(key);
            mEditor.commit();
        } else {
            release();
        }
    }

    public void clearkeys() {
        if (mEditor != null) {
            mEditor.clear();
            mEditor.commit();
        } else {
            release();
        }
    }

    public boolean loadBooleanKey(String key, boolean defalut) {
        boolean value = defalut;
        if (mSettings == null) {
            release();
        } else {
            value = mSettings.getBoolean(key, defalut);
        }
        return value;
    }

    public void saveBooleanKey(String key, boolean value) {
        if (mEditor != null) {
            mEditor.putBoolean(key, value);
            mEditor.commit();
        } else {
            release();
        }
    }

    public int loadIntKey(String key, int defalut) {
        int value = defalut;
        if (mSettings == null) {
            release();
        } else {
            value = mSettings.getInt(key, defalut);
        }
        return value;
    }

    public void saveIntKey(String key, int value) {
        if (mEditor != null) {
            mEditor.putInt(key, value);
            mEditor.commit();
        } else {
            release();
        }
    }

    public long loadLongKey(String key, long defalut) {
        long value = defalut;
        if (mSettings == null) {
            release();
        } else {
            value = mSettings.getLong(key, defalut);
        }
        return value;
    }

    public void saveLongKey(String key, long value) {
        if (mEditor != null) {
            mEditor.putLong(key, value);
            mEditor.commit();
        } else {
            release();
        }
    }

    public boolean isContains(String key) {
        boolean result = false;
        if (mSettings == null) {
            release();
        } else {
            result = mSettings.contains(key);
        }
        return result;
    }

    /**
     * Clears only the static reference. This object keeps its null fields, and the next
     * getInstance call builds a fresh helper from the caller's context.
     */
    private void release() {
        mInstance = null;
    }

}
