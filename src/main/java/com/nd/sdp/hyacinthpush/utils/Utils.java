/*
 * Device and platform helpers for the push module. One creates the notification channel whose id
 * comes from Constant. Others probe system properties through the getprop shell command or compare
 * the device manufacturer, so callers can decide which vendor push service applies. The rest
 * launch activities only after confirming something can handle the intent.
 */
package com.nd.sdp.hyacinthpush.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class Utils {
	public Utils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * On API 26 and above this must run before notifications are posted to channel
	 * Constant.NOTIFICATION_CHANNEL_ID, here with high importance and localized name and
	 * description; on older releases it does nothing.
	 */
	public static void initChannel(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = context.getString(R.string.hyacinth_push_name);
			String description = context.getString(R.string.hyacinth_push_description);
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel channel = new NotificationChannel(Constant.NOTIFICATION_CHANNEL_ID, name, importance);
			channel.setDescription(description);
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Runs "getprop <key>" and returns only the first line of its output; returns null if the
	 * command cannot be run or read, and the error is logged.
	 */
	public static String getProp(String key) {
		BufferedReader bufferedReader = null;

		String result = null;
		try {
			String cmd = "getprop " + key;
			Process process = Runtime.getRuntime().exec(cmd);
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
			String line = bufferedReader.readLine();
			bufferedReader.close();
			result = line;
		} catch (IOException e) {
			Logger.e("Unable to read prop " + key + e.getMessage());
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Treats both a null result and an empty line (getprop prints one for an unset property) as
	 * unsupported.
	 */
	public static boolean isSupport(String key) {
		String prop = getProp(key);
		return !TextUtils.isEmpty(prop);
	}

	/**
	 * Case-insensitive match against Build.MANUFACTURER, so "xiaomi" matches "Xiaomi"; a null or
	 * empty argument always gives false.
	 */
	public static boolean isSupportByManufacturer(String manufacturer) {
		String deviceManufacturer = Build.MANUFACTURER;
		return !TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(deviceManufacturer);
	}


	/**
	 * True when at least one activity resolves the intent; flags 0 applies no extra filtering.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		return list.size() > 0;
	}

	/**
	 * Checking availability first avoids the exception startActivity throws when nothing can
	 * handle the intent; note that the caller's intent object itself gets the NEW_TASK flag added.
	 */
	public static void startActivity(Context ctx, Intent intent) {
		boolean isAvailable = isIntentAvailable(ctx, intent);
		if (isAvailable) {
			Logger.e("startActivity:" + ctx + "," + intent.toUri(0));

			// A context that is not an activity has no task of its own, so starting an activity from it needs
			// NEW_TASK.
			if (!(ctx instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			ctx.startActivity(intent);
		} else {
			Logger.e("intent is not exist");
		}
	}

}
