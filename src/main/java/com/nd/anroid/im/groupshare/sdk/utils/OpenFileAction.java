/*
 * Adapts FileUiUtils.openFile to the OpenAction interface, so any holder of an OpenAction opens
 * the given path with the supplied context.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.content.Context;

import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.sdp.dm.options.OpenAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OpenFileAction implements OpenAction{

	public OpenFileAction() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void open(Context pContext, String pFilePath) {
		FileUiUtils.openFile(pContext, pFilePath);
	}
}
