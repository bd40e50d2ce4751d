/*
 * Thin helpers over Android SharedPreferences for saving, reading and probing string values in a
 * private preference file chosen by name.
 */
package com.nd.android.censorsdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferenceUtil {

	/**
	 * Returns null for a null context or an empty file name, so callers have to guard before using
	 * the result.
	 */
	private static SharedPreferences getSharedPreference(Context context, String prefName) {
		return ((context == null) || TextUtils.isEmpty(prefName)) ? null : context.getSharedPreferences(
				prefName, Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor getEditor(Context context, String prefName) {
		return (context == null) || TextUtils.isEmpty(prefName) ? null : getSharedPreference(context, prefName).edit();
	}

	/**
	 * The write is silently skipped on a null context or an empty name. commit writes
	 * synchronously before returning.
	 */
	public static void saveStringPreference(Context context, String prefName, String key,
											String value) {
		if ((context != null) && !TextUtils.isEmpty(prefName)) {
			SharedPreferences.Editor editor = getEditor(context, prefName);
			editor.putString(key, value);
			editor.commit();
		}
	}

	public static String getStringPreference(Context context, String prefName, String
			key) {
		// Returns an empty string both when the key is absent and when the context or name is
		// missing, so those two cases cannot be told apart.
		return (context == null) || TextUtils.isEmpty(prefName) ? "" : getSharedPreference(context, prefName).getString(key, "");
	}

	public static Boolean containPreference(Context context, String prefName, String
			key) {
		return getSharedPreference(context, prefName).contains(key);
	}
}
