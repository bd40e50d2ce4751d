/*
 * Finds the regular icon by a drawable name built from the extension, with no fixed list.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExtStragedy implements IconStragedy {

	public ExtStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getIcon(Context pContext, String ext) {
		// For "zip" the name is clouddisk_icon_zip; 0 comes back if no such drawable exists.
		return pContext.getResources().getIdentifier("clouddisk_icon_" + ext, "drawable", pContext.getPackageName());
	}

}
