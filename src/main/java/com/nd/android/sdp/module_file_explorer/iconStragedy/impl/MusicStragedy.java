package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MusicStragedy extends BastTypeStragedy {
	public MusicStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		// Matching is by the whole extension, so "MP" or "WA" alone do not map to this icon.
		return new String[] { "MP3", "WMA", "WAV", "MID" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_mp3;
	}
}
