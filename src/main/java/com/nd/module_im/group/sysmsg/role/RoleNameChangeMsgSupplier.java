/*
 * Produces the fixed text for a role name change system message. The JSON is passed in but not
 * read, so the output is the same string flagged true for every message.
 */
package com.nd.module_im.group.sysmsg.role;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 角色名称变更的消息
 */
public class RoleNameChangeMsgSupplier extends BaseSysMsgViewSupplier {

	public RoleNameChangeMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return buildRoleNameChangeMessage(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> buildRoleNameChangeMessage(final Context context, final JSONObject jsonObject) {

		// Creation is deferred: the string is read when a subscriber attaches, then one pair is
		// emitted and the stream completes.
		return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
				// Any exception from the resource lookup is printed and forwarded to onError.
				try {
					String text = context.getString(R.string.im_chat_role_name_change);
					subscriber.onNext(Pair.create(true, text));
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		});
	}
}
