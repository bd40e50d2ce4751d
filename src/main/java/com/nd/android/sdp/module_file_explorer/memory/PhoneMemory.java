/*
 * The phone storage entry, rooted at "/", so its path is never empty and a click always opens the
 * browser.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PhoneMemory extends BaseFMMemory {

	public PhoneMemory() {
		super("/");
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getIcon() {
		return R.drawable.file_explorer_phone_memory;
	}

	@Override
	public String getLabel(Context context) {
		return context.getString(R.string.file_explorer_phone_memory);
	}

}
