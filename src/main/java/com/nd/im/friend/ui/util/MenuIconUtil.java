/*
 * Sets a menu item's icon from the current skin when the skin supplies a drawable for the resource
 * id, otherwise from the plain resource.
 */
package com.nd.im.friend.ui.util;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

public class MenuIconUtil {
	public static void setMenuIcon(MenuItem item, int resId) {
		Drawable drawable = CommonSkinUtils.getDrawable(resId);
		if (drawable != null) {
			item.setIcon(drawable);
		} else {
			item.setIcon(resId);
		}
	}
}
