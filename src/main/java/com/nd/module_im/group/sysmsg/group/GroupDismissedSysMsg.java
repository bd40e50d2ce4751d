/*
 * Produces the text for a group-dissolved system message directly from the message JSON, with no
 * name lookups. getContentObservable passes the inherited context and JSON to
 * createDismissedObservable. That method either emits one Pair flagged true or returns null when
 * "info" or its "gid" is missing.
 */
package com.nd.module_im.group.sysmsg.group;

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
 * 讨论组注销
 */
public class GroupDismissedSysMsg extends BaseSysMsgViewSupplier {
public GroupDismissedSysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
	super(context, sysMessage, view);
	if (Boolean.FALSE) {
		System.out.println(ImAppFix.class);
	}
}
	
	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return createDismissedObservable(mContext, mJSONObject);
	}
	
	
	/**
	 * The group id is read only from "info", never from the top level.
	 */
	private Observable<Pair<Boolean, CharSequence>> createDismissedObservable(final Context context, JSONObject object) {
		JSONObject info = object.optJSONObject("info"); 
		if(info == null){
			return null;
		}
		final String gid = info.optString("gid");
		if(TextUtils.isEmpty(gid)){
			return null;
		}
		String name = info.optString("gname");
		// Falls back to the id when the name is empty, so an empty "gname" with gid "123" shows
		// "123" in the text.
		if(TextUtils.isEmpty(name)){
			name = gid;
		}
		final String groupName = name;
		// Observable.just emits this single Pair and completes, so the text never updates
		// afterwards.
		return Observable.just(Pair.create(true, context.getString(R.string.im_chat_group_dimissed,groupName)));
	}

}
