/*
 * Dims a disabled drawable or view to 20% opacity (drawable alpha 51 of 255, view alpha 0.2) and
 * restores full opacity when enabled. Null targets are ignored.
 */
package com.nd.android.weiboui.utils.weibo;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewEnableUtils {
	public static void setEnabledAlpha(Drawable drawable, boolean enabeld) {
		if (drawable != null) {
			drawable.setAlpha(enabeld ? 255 : 51);
		}
	}

	public static void setEnabledAlpha(View view, boolean enabeld) {
		if (view != null) {
			view.setEnabled(enabeld);
			view.setAlpha(enabeld ? 1.0f : 0.2f);
		}
	}

}
