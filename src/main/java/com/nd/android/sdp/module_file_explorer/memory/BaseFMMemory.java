/*
 * Shared click handling for storage entries rooted at a file path: subclasses pass the root to the
 * constructor and supply icon and label, and a click opens FileExplorerActivity at that root for a
 * result.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.FileExplorerActivity;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseFMMemory implements IFMMemory {

	/**
	 * Root directory to browse; may be empty when no root was found.
	 */
	protected String mPath;

	public BaseFMMemory(String path) {
		mPath = path;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onClick(Context context) {
		if (TextUtils.isEmpty(mPath)) {
			ToastUtils.display(context, R.string.file_explorer_get_sd_root_path_failed);
		} else {
			Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
			Intent intent = new Intent();
			// The browser starts in the directory given by the "CUR_PATH" extra; its result comes
			// back with request code 4112.
			intent.putExtra("CUR_PATH", mPath);
			intent.setClass(activity, FileExplorerActivity.class);
            activity.startActivityForResult(intent, 4112);
		}

	}

}
