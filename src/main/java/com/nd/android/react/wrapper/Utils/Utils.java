/*
 * Static checks for build type and skin bundles, plus instance helpers that read string and
 * string-list extras from an Intent or Bundle with a fallback and validate strings, lists and
 * maps. The list readers never return null. A missing or empty list becomes a one-element list
 * holding the default, or stays empty when the default is null.
 */
package com.nd.android.react.wrapper.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Utils {

    public Utils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isSkinBundle(String bundle) {

        // Matches by suffix only, so both "skin.bundle" and "dark_skin.bundle" count.
        return bundle != null && bundle.endsWith("skin.bundle");

    }

    public static boolean isRelease(Context context) {

        // A clear FLAG_DEBUGGABLE bit means a release build; context must be non-null.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;

    }

    public String getStringExtra(Intent data, String key, String defaultValue) {
        // Also falls back when the key is present but holds a null value.
        return data != null && data.getStringExtra(key) != null ? data.getStringExtra(key) : defaultValue;
    }

    public ArrayList<String> getListExtra(Intent data, String key, String defaultValue) {

        ArrayList<String> simpleList;

        if (data == null) {
            simpleList = new ArrayList<>();
        } else if (data.getStringArrayListExtra(key) == null) {
            simpleList = new ArrayList<>();
        } else {
            simpleList = data.getStringArrayListExtra(key);
        }

        // Example: with the key absent and default "a", the result is ["a"]; when the key holds an
        // empty list, the default is added to the list read from the Intent.
        if (simpleList.isEmpty() && defaultValue != null) {
            simpleList.add(defaultValue);
        }
        return simpleList;
    }

    public String getStringExtra(Bundle data, String key, String defaultValue) {
        return data != null && data.getString(key) != null ? data.getString(key) : defaultValue;
    }

    /**
     * Follows the same rules as the Intent version, reading the list with
     * Bundle.getStringArrayList.
     */
    public ArrayList<String> getListExtra(Bundle data, String key, String defaultValue) {

        ArrayList<String> simpleList;

        if (data == null) {
            simpleList = new ArrayList<>();
        } else if (data.getStringArrayList(key) == null) {
            simpleList = new ArrayList<>();
        } else {
            simpleList = data.getStringArrayList(key);
        }

        if (simpleList != null && simpleList.isEmpty() && defaultValue != null) {
            simpleList.add(defaultValue);
        }
        return simpleList;
    }

    public ArrayList<String> getSimpleList(String value) {

        ArrayList<String> simpleList = new ArrayList<>();

        if (value != null) {
            simpleList.add(value);
        }

        return simpleList;

    }


    public boolean isValidMap(Map<String, Object> map) {
        return map != null && !map.isEmpty();
    }


    public boolean isValidList(List<String> list) {
        // Same rule as NdReactRootViewBuilder.isValidList: non-empty, with no null or empty
        // entries.
        return list != null && !list.isEmpty() && !list.contains("") && !list.contains(null);
    }

    public boolean isValidString(String str) {
        return str != null && !"".equals(str);
    }
}
