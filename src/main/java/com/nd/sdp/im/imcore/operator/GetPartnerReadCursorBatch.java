/*
 * Action that asks the core service for partners' read cursors in one batch call, with one
 * PartnerInfo per partner.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 批量获取对方已读游标
 */
public class GetPartnerReadCursorBatch extends BaseCoreAction {
	private List<PartnerInfo> partnerInfos;

	public GetPartnerReadCursorBatch(
			Context context, List<PartnerInfo> partnerInfos) {
		super(context);

		// A null or empty list throws at construction. The list is stored without copying, so its
		// contents at the time the action runs are what gets sent.
		if (partnerInfos == null || partnerInfos.isEmpty()) {
			throw new IllegalArgumentException("Param partnerInfos can not be empty.");
		}

		this.partnerInfos = partnerInfos;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.getPartnerReadCursorBatch(this.partnerInfos);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("GetPartnerReadCursorBatch", "doAction error:" + e.getMessage());
		}
	}
}
