/*
 * Action that asks the core service to bind push delivery with the given client id, app id and app
 * key, all stored as given without checks.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 绑定推送
 */
public class BindPushAction extends BaseCoreAction {

	private String clientId;
	private String appId;
	private String appKey;

	public BindPushAction(Context context, String clientId, String appId, String appKey) {
		super(context);

		this.clientId = clientId;
		this.appId = appId;
		this.appKey = appKey;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * A RemoteException is only printed as a stack trace.
	 */
	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.bindPush(clientId, appId, appKey);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
