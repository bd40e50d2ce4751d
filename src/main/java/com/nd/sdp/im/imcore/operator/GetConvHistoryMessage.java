/*
 * Action that requests history messages of one conversation for an owner from the core service. It
 * passes the conversation id, owner uid, count and start sequence unchanged.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取会话历史消息
 */
public class GetConvHistoryMessage extends BaseCoreAction {
	private String convId;
	private long ownerUid;
	private int count;
	private int startSeq;

	public GetConvHistoryMessage(Context context, String convId,
                                 long ownerUid, int count, int startSeq) {
		super(context);

		// Fails fast at construction when convId is null or empty, ownerUid is 0 or less, or count
		// is 0 or less. startSeq is not checked, so any value, negatives included, is passed
		// through.
		if (TextUtils.isEmpty(convId) || ownerUid <= 0 || count <= 0) {
			throw new IllegalArgumentException("argument illegal");
		}

		this.startSeq = startSeq;
		this.convId = convId;
		this.ownerUid = ownerUid;
		this.count = count;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.getConvHistoryMessage(
					this.convId, this.ownerUid, this.count, this.startSeq);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("GetConvHistoryMessage", "doAction error:" + e.getMessage());
		}
	}
}
