/*
 * Gives the document icon for the DOC, DOT, DOCX and DOTX extensions; the small-icon subclass
 * reuses this list and overrides only the drawable.
 */
package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * doc
 */
public class DocStragedy extends BastTypeStragedy {

	public DocStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		return new String[] { "DOC", "DOT", "DOCX", "DOTX" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_doc;
	}

}
