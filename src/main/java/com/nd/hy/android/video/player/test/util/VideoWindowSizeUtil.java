/*
 * Writes width and height into a container's existing layout params, using either a display-based
 * default or values from the caller.
 */
package com.nd.hy.android.video.player.test.util;

import android.app.Activity;
import android.view.Display;
import android.view.ViewGroup;

public class VideoWindowSizeUtil {

	public static void setDefaultSize(Activity activity, ViewGroup container) {
		Display mDisplay = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.width = mDisplay.getWidth();
		// Integer division truncates, so a display width of 720 gives 40320 / 100, which is 403.
		params.height = mDisplay.getWidth() * 56 / 100;
	}

	public static void setDefaultSize(ViewGroup container, int width,
			int height) {
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.width = width;
		params.height = height;
	}
}
