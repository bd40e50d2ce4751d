package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExcelStragedy extends BastTypeStragedy {
	public ExcelStragedy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected String[] getExts() {
		// Matching is by the whole extension, so an extension such as "LS" does not match this list.
		return new String[] { "XLS", "XLT", "XLSX", "XLTX" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_xls;
	}
}
