package com.nd.apf.update.ui;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Holds the states of the update flow that the presenter reports to the view.
 */
public class ChainState {

	public ChainState() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public enum DownStatus {
		/** Force update */
		FORCE_UPDATE,
		/** Unforce update */
		UNFORCE_UPDATE,
		/** Begin download */
		DOWNLOAD_BEGIN,
		/** Downloading */
		DOWNLOADING,
		/**
		 * Download stopped without failing.
		 */
		DOWNLOAD_PAUSE,
		/** Download failed */
		DOWNLOAD_FAILED,
		/** Download success */
		DOWNLOAD_FINISH,
		/** patching */
		PATCHING,
		/**
		 * Results of merging a patch package into a full APK.
		 */
		PATCH_FAIL,
		PATCH_SUCCESS,
		/** Destroy download */
		DOWNLOAD_DESTROY;

		DownStatus() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
}
