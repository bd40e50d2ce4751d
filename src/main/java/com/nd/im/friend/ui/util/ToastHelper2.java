/*
 * Shows short toasts from a string or a string resource through the application context and does
 * nothing when the context is null; the show overloads only forward to showToast and showToastRes.
 */
package com.nd.im.friend.ui.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ToastHelper2 {

	public ToastHelper2() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void showToast(Context context, String text) {
		if (context != null) {
			// The application context is used, so the toast is not bound to the caller's activity
			// context.
			Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToastRes(Context context, int strRes) {
		if (context != null) {
			Toast.makeText(context.getApplicationContext(), strRes, Toast.LENGTH_SHORT).show();
		}
	}

	public static void show(Context context, int strRes) {
		showToastRes(context, strRes);
	}

	public static void show(Context context, String text) {
		showToast(context, text);
	}
}
