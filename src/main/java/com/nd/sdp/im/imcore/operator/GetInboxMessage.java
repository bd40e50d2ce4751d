/*
 * Action that requests inbox messages from the core service, starting at a given message id.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取收件箱消息
 */
public class GetInboxMessage extends BaseCoreAction {
	private long fromMsgId;
	private int count = 50;

	public GetInboxMessage(Context context, long fromMsgId, int count) {
		super(context);

		this.fromMsgId = fromMsgId;
		// Neither value is checked, so a zero or negative id or count is sent as given.
		this.count = count;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.getInboxMessage(this.fromMsgId, this.count);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("GetInboxMessage", "doAction error:" + e.getMessage());
		}
	}
}
