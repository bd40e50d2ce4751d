/*
 * Builds a per-user, per-tenant file folder under the SD card cache directory, and extracts the
 * file name from a path.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.core.utils.SdCardUtils;

public class GSFileUtils {

	public GSFileUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static String getFileFolder(Context pContext, String pUid,
			String pTenantID) {
		String sdPath = SdCardUtils.getSDCardCacheDir(pContext);
		if (TextUtils.isEmpty(sdPath)) {
			// An empty string means no cache directory is available; callers must check for it.
			return "";
		}

		// Joined directly to the cache path, so that path must already end with a separator:
		// "/cache/" with uid u1 and tenant t1 gives "/cache/u1/t1/file".
		sdPath = sdPath + pUid + File.separator + pTenantID + File.separator
				+ "file";
		File fPath = new File(sdPath);
		if (!fPath.exists() || !fPath.isDirectory()) {
			boolean bOK = fPath.mkdirs();
			if (!bOK) {
				// Also returns an empty string when the folder could not be created.
				return "";
			}
		}
		return sdPath;
	}

	public static String getFileNameFromPath(String pFilePath) {
		if (TextUtils.isEmpty(pFilePath)) {
			return "";
		}
		// For "/a/b.txt" the last separator is at 2 and "b.txt" is returned; a path with no
		// separator is returned whole.
		int nPos = pFilePath.lastIndexOf(File.separator);
		if (nPos < 0) {
			return pFilePath;
		}
		return pFilePath.substring(nPos + 1);
	}
}
