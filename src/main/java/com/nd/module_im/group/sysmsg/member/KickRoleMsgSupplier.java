/*
 * Formats the system message shown when members are removed from a group through a role kick.
 * buildKickMessage reads the top-level gid, the "members" array and the "operator" URI, then runs
 * two lookups: the listed members' display names within the group, and the operator's name. The
 * operator is resolved as a group member name for user URIs or from the contact cache otherwise.
 * Each time either lookup emits, the latest values are merged into the final text and a flag.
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
import com.nd.module_im.group.sysmsg.supplier.GroupSysMsgSupplier;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 踢出角色的消息
 */
public class KickRoleMsgSupplier extends GroupSysMsgSupplier {

	public KickRoleMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected Observable<Pair<Boolean, CharSequence>> createContentObservable(Context context, JSONObject jsonObject) {
		return buildKickMessage(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> buildKickMessage(final Context context, JSONObject jsonObject) {
		Observable<Pair<Boolean, CharSequence>> observable = null;
		final String gid = jsonObject.optString("gid");
		// An empty or missing gid leaves the result null and starts no lookups.
		if (!TextUtils.isEmpty(gid)) {
			final ArrayList<String> memebers = parseMembers(jsonObject);
			String operator = jsonObject.optString("operator");
			ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(operator);
			Observable<NameValue> operatorNameObs;
			// User operators are named by their name in this group; other URI kinds use the
			// contact cache display name for that type.
			if (type == ContactCacheType.USER) {
				operatorNameObs = GroupMemberNickHelperProxy.getGroupMemberNameValueObs(gid, operator);
			} else {
				operatorNameObs = ContactCacheManager.getInstance().getDisplayNameValue(type, operator);
			}

			// combineLatest emits only after both the member names and the operator name have
			// emitted once, then again on each later update from either side.
			observable = Observable.combineLatest(
					GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, memebers)
							.map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
								{
									if (Boolean.FALSE) {
										System.out.println(ImAppFix.class);
									}
								}

								@Override
								public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
									List<NameValue> valueList = new ArrayList<>();
									// Only the NameValue of each pair is kept, in list order, so
									// joinNames and allTrue see the members in that order.
									for (Pair<String, NameValue> pair : pairs) {
										valueList.add(pair.second);
									}
									return valueList;
								}
							}),
					operatorNameObs,
					new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public Pair<Boolean, CharSequence> call(List<NameValue> nameValues, NameValue operatorName) {
							CharSequence names = joinNames(nameValues);
							String operator = operatorName.second.toString();
							// The flag is true only when the operator's NameValue and every
							// member's NameValue have first set to true; a single false entry
							// makes it false.
							boolean useBlack = operatorName.first && allTrue(nameValues);
							String text = context.getString(R.string.im_chat_group_member_removed_kick_role, operator, names);
							return Pair.create(useBlack, text);
						}
					}
			);
		}
		return observable;
	}

	private ArrayList<String> parseMembers(JSONObject jsonObject) {
		ArrayList<String> members = new ArrayList<>();
		try {
			// getJSONArray throws when "members" is missing or not an array; the catch then yields
			// an empty list, so the message is built with no member names.
			JSONArray memberArray = jsonObject.getJSONArray("members");
			if (memberArray != null) {
				if (memberArray.length() > 0) {
					for (int i = 0; i < memberArray.length(); i++) {
						// String.valueOf turns each element into text, so a numeric id 1001
						// becomes "1001".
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
	 * Joins the names with a comma and no space, e.g. A and B give "A,B"; an empty list gives an
	 * empty builder.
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

	/**
	 * Returns true for an empty list, so a kick with no members depends only on the operator flag.
	 */
	public boolean allTrue(List<NameValue> values) {
		int count = values.size();
		for (int i = 0; i < count; i++) {
			if (!values.get(i).first) {
				return false;
			}
		}
		return true;
	}
}
