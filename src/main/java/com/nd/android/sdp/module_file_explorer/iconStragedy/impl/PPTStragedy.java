package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ppt
 */
public class PPTStragedy extends BastTypeStragedy {

	public PPTStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		// Matching is by the whole extension, so each short form and its "X" form are listed.
		return new String[] { "PPT", "POT", "PPS", "PPTX", "POTX", "PPSX" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_ppt;
	}
}
