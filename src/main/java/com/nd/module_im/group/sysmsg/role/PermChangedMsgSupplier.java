/*
 * Produces the fixed text for a role permission change system message. The JSON content is not
 * read, so every such message shows the same string flagged true.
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

public class PermChangedMsgSupplier extends BaseSysMsgViewSupplier {

	public PermChangedMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return buildPermChangedMessage(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> buildPermChangedMessage(final Context context, final JSONObject jsonObject) {
		// Observable.create defers the string lookup until subscription, and each subscriber gets
		// its own emission followed by completion.
		return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
				// A failure while building the text is printed and passed to onError instead of
				// completing the stream.
				try {
					String text = context.getString(R.string.im_chat_role_perm_changed);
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
