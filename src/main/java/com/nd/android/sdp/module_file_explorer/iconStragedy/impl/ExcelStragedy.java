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
		// Because matching is by substring, an extension such as "LS" would also match this list.
		return new String[] { "XLS", "XLT", "XLSX", "XLTX" };
	}

	@Override
	protected int getDrawableRes() {
		return R.drawable.clouddisk_icon_xls;
	}
}
