/*
 * Shared constants for the push module (notification channel id, alias action codes, result codes,
 * push states and vendor push SDK keys) plus a helper that reads a string from the app's manifest
 * meta-data.
 */
package com.nd.sdp.hyacinthpush.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Constant {
	public static final String NOTIFICATION_CHANNEL_ID = "0";

	public static final int ALIAS_ACTION_UPDATE = 1;
	public static final int ALIAS_ACTION_DELETE = 2;

	public Constant() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static class Result {
		public static final int OK = 0;
		public static final int FAIL = -1;

		public Result() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}

	public static class PushState {
		public static final int OFFLINE = 1;//离线
		public static final int ONLINE = 2;//在线
		public static final int PAUSE = 3;//暂停

		public PushState() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}

	public static class SDK {
		public static final String SDK_FCM = "fcm";
		public static final String SDK_OPPO = "oppo";
		public static final String SDK_HUAWEI = "huawei";
		public static final String SDK_XIAOMI = "xiaomi";
		public static final String SDK_VIVO = "vivo";
		public static final String SDK_APNS = "apns";

		public SDK() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}

	/**
	 * Same lookup with no trimming of the value.
	 */
	public static String getMetaDataValue(Context ctx, String key) {
		return getMetaDataValue(ctx, key, false);
	}

	/**
	 * Reads the meta-data bundle of this app's own package and returns null when there is no
	 * bundle, no string under the key, or the package lookup fails (the exception is only
	 * printed); when removeEndOfS is set and the value is non-empty, its last character is
	 * dropped, so a 10-character value comes back as its first 9.
	 */
	public static String getMetaDataValue(Context ctx, String key, boolean removeEndOfS) {
		String value = null;
		try {
			PackageManager manager = ctx.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				value = info.metaData.getString(key);
			}
			if (removeEndOfS && !TextUtils.isEmpty(value)) {
				value = value.substring(0, value.length() - 1);//去掉末尾的一个字符
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

}
