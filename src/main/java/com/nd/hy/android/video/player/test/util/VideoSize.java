/*
 * Computes a mini player size from the display width: full width, and a height of 56 percent of
 * it, so a width of 1080 gives 1080 by 604.
 */
package com.nd.hy.android.video.player.test.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

public class VideoSize {
	public int miniWidth;
	public int miniHeight;
	public int fullscreenWidth;
	public int fullscreenHeight;
	 public static Point getMiniSize(Activity activity) {
         Display mDisplay = activity.getWindow().getWindowManager().getDefaultDisplay();
         return new Point(mDisplay.getWidth(), mDisplay.getWidth() * 56 / 100);
     }

}
