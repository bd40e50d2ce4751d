/*
 * Gives the video icon for common video extensions.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoStragedy extends BastTypeStragedy {

	public VideoStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		// Mixed case here does no harm because the base class ignores case, so "3G2" and "ASF"
		// match too.
		return  new String[] { "MP4", "WMV", "MPEG", "M4V", "3GP", "3GPP", "3g2", "3gpp2", "asf" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_mp4;
	}

}
