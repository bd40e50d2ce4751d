/*
 * Static helpers that read and write single values in a named SharedPreferences file opened in
 * private mode. Each save method gets an editor through getEditor, which goes through
 * getSharedPreference, then puts one value and calls apply. Each getter reads through
 * getSharedPreference, using a fixed default ("" or 0) or one the caller passes. The save, remove,
 * string and long methods return early, or return "" or 0, when the context is null or the name is
 * empty.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Helpers for reading and writing named SharedPreferences
 *
 */
@Keep
public class SharedPreferenceUtil {

	/**
	 * Boolean.FALSE unboxes to false, so this branch never runs; it only refers to ImAppFix.class.
	 */
	public SharedPreferenceUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Returns null for a null context or an empty name; otherwise it opens the file for that name
	 * with MODE_PRIVATE, so only this app can read it.
	 */
	private static SharedPreferences getSharedPreference(Context context,
			String shardPreferenceName) {
		if (context == null || TextUtils.isEmpty(shardPreferenceName)) {
			return null;
		}
		return context.getSharedPreferences(shardPreferenceName,
				Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor getEditor(Context context,
													  String shardPreferenceName) {
		if (context == null || TextUtils.isEmpty(shardPreferenceName)) {
			return null;
		}
		// The guard above matches the one in getSharedPreference, so the preferences object here
		// is never null when edit() is called.
		return getSharedPreference(context, shardPreferenceName).edit();
	}



	public static void saveStringPreference(Context context,
											String shardPreferenceName, String key, String value) {
		if (context == null || TextUtils.isEmpty(shardPreferenceName)) {
			return;
		}

		SharedPreferences.Editor editor = getEditor(context, shardPreferenceName);
		editor.putString(key, value);
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after this call already sees the new value.
		editor.apply();

	}

	public static void saveLongPreference(Context context,
			String shardPreferenceName, String key, long value) {
		if (context == null || TextUtils.isEmpty(shardPreferenceName)) {
			return;
		}

		SharedPreferences.Editor editor = getEditor(context, shardPreferenceName);
		editor.putLong(key, value);
		editor.apply();
	}

	public static String getStringPreference(Context context,
			String shardPreferenceName, String key) {
		if (context == null
				|| TextUtils.isEmpty(shardPreferenceName)) {
			return "";
		}
		// A key that was never stored reads as "", so callers cannot tell an absent key from a
		// stored empty string.
		return getSharedPreference(context, shardPreferenceName).getString(key,
				"");
	}

	public static long getLongPreference(Context context,
			String shardPreferenceName, String key) {
		if (context == null
				|| TextUtils.isEmpty(shardPreferenceName)) {
			return 0;
		}
		// A missing key reads as 0.
		return getSharedPreference(context, shardPreferenceName).getLong(key,
				0);
	}

	public static void saveIntPreference(Context context,
			String shardPreferenceName, String key, int value) {
		if (context == null || TextUtils.isEmpty(shardPreferenceName)) {
			return;
		}

		SharedPreferences.Editor editor = getEditor(context, shardPreferenceName);
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * The caller supplies the value to return when the key is absent.
	 */
	public static int getIntPreference(Context context,
			String shardPreferenceName, String key, int defaultValue) {
		return getSharedPreference(context, shardPreferenceName).getInt(key, defaultValue);
	}

	public static void removePreference(Context context,
											String shardPreferenceName, String key) {
		if (context == null || TextUtils.isEmpty(shardPreferenceName)) {
			return;
		}

		SharedPreferences.Editor editor = getEditor(context, shardPreferenceName);
		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);
		editor.apply();
	}

	public static boolean getBooleanPreference(Context context,
											   String shardPreferenceName, String key, boolean defaultValue) {
		return getSharedPreference(context, shardPreferenceName).getBoolean(key, defaultValue);
	}

	public static void saveBooleanPreference(Context context,
			String shardPreferenceName, String key, boolean value) {
		if (context == null
				|| TextUtils.isEmpty(shardPreferenceName)) {
			return;
		}

		SharedPreferences.Editor editor = getEditor(context, shardPreferenceName);
		editor.putBoolean(key, value);
		editor.apply();
	}

}
