/*
 * Gives the text icon for plain-text-like extensions, including XML, INI and LRC; the small-icon
 * subclass reuses this list.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TextStragedy extends BastTypeStragedy {
	public TextStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		return new String[] { "TXT", "LOG", "XML", "INI", "LRC" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_txt;
	}
}
