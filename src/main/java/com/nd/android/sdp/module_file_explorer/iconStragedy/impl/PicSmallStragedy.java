/*
 * Shares PicStragedy's image extension list and overrides only the drawable, returning the small
 * list icon.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PicSmallStragedy extends PicStragedy {

	public PicSmallStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_list_icon_small_pic;
	}

}
