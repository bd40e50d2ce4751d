/*
 * Gives the picture icon for common image extensions, with a list that depends on the platform
 * level.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.os.Build;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PicStragedy extends BastTypeStragedy {

	public PicStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		// WEBP joins the list only on API 18 (JELLY_BEAN_MR2) and later; on older devices a .webp
		// file gets 0 from this strategy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return new String[] { "JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP", "WEBP" };
		}
		return new String[] { "JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_pic;
	}
}
