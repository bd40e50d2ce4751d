/*
 * The SD card entry, rooted at the path FileUtil.getSdCardPath gives at construction;
 * FMMemoryFactory adds it only when that path is non-empty, and an empty path would give a toast
 * on click.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SdMemory extends BaseFMMemory {

	public SdMemory() {
		super(FileUtil.getSdCardPath());
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getIcon() {
		return R.drawable.file_explorer_sd_memory;
	}

	@Override
	public String getLabel(Context context) {
		return context.getString(R.string.file_explorer_sd_memory);
	}

}
