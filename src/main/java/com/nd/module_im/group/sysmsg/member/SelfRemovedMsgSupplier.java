/*
 * Builds the text for a system message about a member removed from a group by a role operation,
 * naming the operator and the group. getContentObservable hands the inherited JSON to
 * buildSelfRemovedMessage. That method resolves the group id, the group name and the operator's
 * display name, then maps the name into the final string.
 */
package com.nd.module_im.group.sysmsg.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class SelfRemovedMsgSupplier extends BaseSysMsgViewSupplier {

	public SelfRemovedMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return buildSelfRemovedMessage(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> buildSelfRemovedMessage(final Context context, JSONObject jsonObject) {
		Observable<Pair<Boolean, CharSequence>> observable = null;
		String gid = jsonObject.optString("gid");
		JSONObject info = jsonObject.optJSONObject("info");
		// The nested "info" object is required even when a top-level gid exists; without it the
		// method returns null.
		if (info != null) {
			// The top-level gid wins and info.gid is only a fallback; if both are empty the result
			// is null.
			if (TextUtils.isEmpty(gid)) {
				gid = info.optString("gid");
			}
			if (!TextUtils.isEmpty(gid)) {
				String gname = info.optString("gname");
				if (TextUtils.isEmpty(gname)) {
					// A group without a name is shown by its id.
					gname = gid;
				}
				final String displayGroupName = gname;
				String operator = jsonObject.optString("operator");
				ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(operator);
				Observable<NameValue> operatorNameObs;
				// User operators get their in-group name, which is wrapped with NameValue.fromKey;
				// other URI kinds come from the contact cache.
				if (type == ContactCacheType.USER) {
					operatorNameObs = GroupMemberNickHelperProxy.getGroupMemberNameWithGroupInChangeListener(gid, operator)
							.map(new Func1<CharSequence, NameValue>() {
								{
									if (Boolean.FALSE) {
										System.out.println(ImAppFix.class);
									}
								}

								@Override
								public NameValue call(CharSequence charSequence) {
									return NameValue.fromKey(charSequence);
								}
							});
				} else {
					operatorNameObs = ContactCacheManager.getInstance().getDisplayNameValue(type, operator);
				}
				observable = operatorNameObs.map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public Pair<Boolean, CharSequence> call(NameValue nameValue) {
						String operator = nameValue.second.toString();
						// The operator NameValue's first flag becomes the pair's flag, and a new
						// pair is emitted each time the name observable emits.
						return Pair.create(nameValue.first, context.getString(R.string.im_chat_group_member_removed_self_role, operator, displayGroupName));
					}
				});
			}
		}
		return observable;
	}
}
