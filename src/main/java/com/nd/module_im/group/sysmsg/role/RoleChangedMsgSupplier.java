/*
 * Builds the text shown when a group member's role changes. buildRoleChangedMessage reads the gid
 * and the "members" array; only a change that affects exactly one member gets a formatted string.
 * It uses the self variant when the current user is that member and the member's in-group name
 * otherwise.
 */
package com.nd.module_im.group.sysmsg.role;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class RoleChangedMsgSupplier extends BaseSysMsgViewSupplier {

	public RoleChangedMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return buildRoleChangedMessage(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> buildRoleChangedMessage(final Context context, JSONObject jsonObject) {
		Observable<Pair<Boolean, CharSequence>> observable = null;
		final String gid = jsonObject.optString("gid");
		// An empty gid returns null with no lookup.
		if (!TextUtils.isEmpty(gid)) {
			final ArrayList<String> memebers = parseMembers(jsonObject);
			final int memberCount = memebers.size();
			// The current user URI is read when the observable is built, not at subscription.
			final boolean isSelfChanged = memebers.contains(IMGlobalVariable.getCurrentUri());
			// Any count other than one, including zero when "members" is missing, yields
			// Observable.just(null), which emits one null item rather than a pair.
			observable = memberCount == 1 ? GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, memebers)
					.map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
							List<NameValue> valueList = new ArrayList<>();
							for (Pair<String, NameValue> pair : pairs) {
								valueList.add(pair.second);
							}
							return valueList;
						}
					})
					.map(new Func1<List<NameValue>, Pair<Boolean, CharSequence>>() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public Pair<Boolean, CharSequence> call(List<NameValue> values) {
							CharSequence names = joinNames(values);
							String text;
							// The self string takes no name argument; the looked-up names are used
							// only for another member.
							if (isSelfChanged) {
								text = context.getString(R.string.im_chat_role_changed_self);
							} else {
								text = context.getString(R.string.im_chat_role_changed, names);
							}
							// The flag is always true, whatever the NameValue flags are.
							return Pair.create(true, text);
						}
					}) : Observable.just(null);
		}
		return observable;
	}

	private ArrayList<String> parseMembers(JSONObject jsonObject) {
		ArrayList<String> members = new ArrayList<>();
		try {
			// A missing or non-array "members" throws JSONException, which is caught below,
			// leaving the list empty and the count zero.
			JSONArray memberArray = jsonObject.getJSONArray("members");
			if (memberArray != null) {
				if (memberArray.length() > 0) {
					for (int i = 0; i < memberArray.length(); i++) {
						// Elements are turned into text with String.valueOf, so numeric URIs
						// become decimal text.
						members.add(String.valueOf(memberArray.get(i)));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return members;
	}

	/**
	 * Comma-joins without spaces; on the single-member path only one name is present, so no comma
	 * appears.
	 */
	public CharSequence joinNames(List<NameValue> nameValues) {
		StringBuilder sb = new StringBuilder();
		int count = nameValues.size();
		for (int i = 0; i < count; i++) {
			sb.append(nameValues.get(i).second);
			if (i != count - 1) {
				sb.append(",");
			}
		}
		return sb;
	}
}
