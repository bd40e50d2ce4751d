/*
 * Maps a file extension to one drawable: getIcon scans the subclass's getExts list and returns
 * getDrawableRes on a match, so subclasses supply only these two.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 基础图标
 */
public abstract class BastTypeStragedy implements IconStragedy{

	public BastTypeStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public int getIcon(Context pContext, String ext) {
		if (!TextUtils.isEmpty(ext)) {
			for (String s : getExts()) {
				// Matching is a case-insensitive exact comparison with the listed extension.
				if (s.equalsIgnoreCase(ext)) {
					return getDrawableRes();
				}
			}
		}
		// Null, empty or unlisted extensions give 0, Android's value for no resource.
		return 0;
	}
	
	protected abstract String[] getExts();
	
	protected abstract int getDrawableRes(); 
}
