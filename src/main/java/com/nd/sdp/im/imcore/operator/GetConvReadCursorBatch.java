/*
 * Action that asks the core service for the read cursors of several conversations in one call.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 批量获取会话已读游标
 */
public class GetConvReadCursorBatch extends BaseCoreAction {
	private List<String> convIds;

	public GetConvReadCursorBatch(Context context, List<String> convIds) {
		super(context);

		// A null or empty list throws at construction. The list is kept by reference, so changes
		// the caller makes before the action runs reach the remote call.
		if (convIds == null || convIds.isEmpty()) {
			throw new IllegalArgumentException("convIds can not be empty");
		}

		this.convIds = convIds;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.getConvReadCursorBatch(this.convIds);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("GetConvReadCursorBatch", "doAction error:" + e.getMessage());
		}
	}
}
