/*
 * Builds the list of storage entries shown to the user, through the enum's single shared constant.
 * Under scoped storage the list holds only the picker entry; otherwise it holds phone memory, the
 * SD card when its path is known, each other readable volume, and the local explorer entry last.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public enum FMMemoryFactory {

	INSTANCE;

	FMMemoryFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public List<IFMMemory> create(Context context) {
		List<IFMMemory> list = new ArrayList<IFMMemory>();
		if (AndroidBuild.isScopedStorage(context)) {
			list.add(new AndroidQMemory());
		} else {
			list.add(new PhoneMemory());
			String root = FileUtil.getSdCardPath();
			if (!TextUtils.isEmpty(root)) {
				list.add(new SdMemory());
			}
			// Volume lookup failures are caught and printed, so phone memory and the local
			// explorer entry still appear.
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
					// hidden API, called by reflection
					String[] sdcardPaths = (String[]) storageManager.getClass().getMethod("getVolumePaths").invoke(storageManager);
					if (sdcardPaths != null) {
						int sdcardCount = 0;
						for (int i = 0, len = sdcardPaths.length; i < len; i++) {
							if (!TextUtils.isEmpty(sdcardPaths[i])) {
								File f = new File(sdcardPaths[i]);
								// A volume equal to the SD root is skipped so it is not listed
								// twice; numbering counts only added volumes, so with paths A (the
								// root), B and C, B becomes 1 and C becomes 2.
								if (f.canRead() && !root.equals(sdcardPaths[i])) {
									IFMMemory memory = new ExSdMemory(String.format(context.getString(R.string.file_explorer_exsd_memory), sdcardCount + 1),
											sdcardPaths[i]);
									list.add(memory);
									sdcardCount++;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			list.add(new LocalFileExplorerMemory());
		}

		return list;
	}
}
