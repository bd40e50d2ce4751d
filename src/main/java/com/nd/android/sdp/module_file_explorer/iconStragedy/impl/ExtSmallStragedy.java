/*
 * Finds a small list icon by a drawable name built from the extension.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExtSmallStragedy implements IconStragedy {

	public ExtSmallStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getIcon(Context pContext, String ext) {
		// For "pdf" this looks up clouddisk_list_icon_small_pdf; an unknown name gives 0.
		return pContext.getResources().getIdentifier("clouddisk_list_icon_small_" + ext, "drawable", pContext.getPackageName());
	}

}
