/*
 * Builds the chat-list text for a group quit system message from the message JSON.
 * getContentObservable passes the inherited context and JSON to buildQuitMessage. That method
 * reads the group id and name from the nested "info" object and wraps the formatted string in a
 * one-item observable flagged true.
 */
package com.nd.module_im.group.sysmsg.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

/**
 * 群退出消息
 */
public class GroupQuitMsgSupplier extends BaseSysMsgViewSupplier {

	public GroupQuitMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return buildQuitMessage(mContext, mJSONObject);
	}

	/**
	 * Returns null, not an empty observable, when "info" is absent or holds no gid.
	 */
	private Observable<Pair<Boolean, CharSequence>> buildQuitMessage(Context context, JSONObject jsonObject) {
		Observable<Pair<Boolean, CharSequence>> observable = null;
		JSONObject info = jsonObject.optJSONObject("info");
		if (info != null) {
			String gid = info.optString("gid");
			if (!TextUtils.isEmpty(gid)) {
				String gname = info.optString("gname");
				// A group without a name is shown by its id, e.g. info {"gid":"42"} formats the
				// string with "42".
				if (TextUtils.isEmpty(gname)) {
					gname = gid;
				}
				final String displayGroupName = gname;
				String text = context.getString(R.string.im_chat_group_quited, displayGroupName);
				observable = Observable.just(Pair.create(true, text));
			}
		}
		return observable;
	}
}
