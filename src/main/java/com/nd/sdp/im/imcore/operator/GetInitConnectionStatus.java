/*
 * Action that asks the core service for the initial connection status. It returns nothing itself,
 * and it logs a RemoteException instead of throwing it.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取初始连接状态
 */
public class GetInitConnectionStatus extends BaseCoreAction {

	public GetInitConnectionStatus(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.getInitConnectionStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("GetInitConnectionStatus", "doAction error:" + e.getMessage());
		}
	}
}
