/*
 * Thin wrapper that writes messages to the Android log under one fixed tag.
 */
package com.nd.sdp.hyacinthpush.utils;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Logger {
	private static final String TAG = "hyacinth-push";

	public Logger() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	public static void e(String msg) {
		Log.v(TAG, msg);
	}

}
