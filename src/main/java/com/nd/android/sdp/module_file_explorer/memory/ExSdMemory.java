/*
 * An extra storage volume entry whose label comes from the caller, such as the numbered name
 * FMMemoryFactory builds; a click opens the browser at its path.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExSdMemory extends BaseFMMemory {

	private String mLabel;

	public ExSdMemory(String label, String path) {
		super(path);
		mLabel = label;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getIcon() {
		return R.drawable.file_explorer_exsd_memory;
	}

	@Override
	public String getLabel(Context context) {
		return mLabel;
	}

}
