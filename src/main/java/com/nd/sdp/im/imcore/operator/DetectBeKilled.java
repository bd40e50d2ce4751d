/*
 * Action that calls detectBeKilled on the core layer operator. It needs no input beyond the
 * context, and it logs a RemoteException instead of throwing it.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 检测是否被kill
 */
public class DetectBeKilled extends BaseCoreAction {

	public DetectBeKilled(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.detectBeKilled();
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("DetectBeKilled", "doAction error:" + e.getMessage());
		}
	}
}
