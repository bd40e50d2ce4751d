/*
 * Shows a fixed customer-service "away" notice. getContentObservable ignores the message JSON and
 * emits the im_chat_kf_away string once, flagged true.
 */
package com.nd.module_im.group.sysmsg.member;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import rx.Observable;

/**
 * 客服设置「离开」状态
 */
public class KfAwaySysMsg extends BaseSysMsgViewSupplier {
public KfAwaySysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
	super(context, sysMessage, view);
	if (Boolean.FALSE) {
		System.out.println(ImAppFix.class);
	}
}
	
	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		// Observable.just emits this single Pair and completes, so the text never changes after it
		// is first shown.
		return Observable.just(Pair.create(true, mContext.getString(R.string.im_chat_kf_away)));
	}

}
