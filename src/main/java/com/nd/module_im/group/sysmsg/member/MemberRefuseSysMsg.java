/*
 * Builds the text for a refused-to-join system message. The group id and the "uris" array are read
 * from the JSON, and the names for those URIs are looked up in the group. The names are
 * comma-joined into im_chat_group_member_refuse, and the result is re-emitted whenever the lookup
 * emits. The flag comes from allFlagsTrue over the looked-up names.
 */
package com.nd.module_im.group.sysmsg.member;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.NameValue;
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

/**
 * 拒绝进入讨论组事件
 */
public class MemberRefuseSysMsg extends GroupSysMsgSupplier {
public MemberRefuseSysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
	super(context, sysMessage, view);
	if (Boolean.FALSE) {
		System.out.println(ImAppFix.class);
	}
}

	@Override
	protected Observable<Pair<Boolean, CharSequence>> createContentObservable(final Context context, final JSONObject object) {
		return createRefuseObservable(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> createRefuseObservable(final Context context, JSONObject object){
		// The group id is not checked here: an absent "gid" is passed on as the empty string from
		// optString.
		final String groupId = object.optString("gid");
		ArrayList<String> uris = parseUris(object); 
		return GroupMemberNickHelperProxy.getGroupMemberNamesObs(groupId,uris)
		.map(new Func1<List<Pair<String,NameValue>>,Pair<Boolean, CharSequence>>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			 // Strips the URI keys, keeping the lookup's order, before joining the names and
			 // computing the flag.
			 public Pair<Boolean, CharSequence> call(List<Pair<String,NameValue>> namesWithFlag) {
			List<NameValue> names = new ArrayList<NameValue>();
			for(Pair<String,NameValue> name : namesWithFlag){
				names.add(name.second);
			}
			CharSequence nodeName = joinNames(names);
			return Pair.create(allFlagsTrue(names), context.getString(R.string.im_chat_group_member_refuse, nodeName));
		}});
	}
	
	/**
	 * Reads the "uris" key rather than "members". A missing or non-array value is caught and gives
	 * an empty list.
	 */
	private ArrayList<String> parseUris(JSONObject object){
		ArrayList<String> uris = new ArrayList<String>();
		try {
			JSONArray uriArray = object.getJSONArray("uris");
			if(uriArray != null && uriArray.length() > 0) {
                int length = uriArray.length();
                for(int index = 0; index < length; index++){
                    uris.add(String.valueOf(uriArray.get(index)));
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uris;
	}
	
	
	/**
	 * Joins the names with commas, so ["A","B","C"] becomes "A,B,C" and an empty list becomes an
	 * empty string.
	 */
	private CharSequence joinNames(List<NameValue> nameValues){
		StringBuilder nameBuilder = new StringBuilder();
		int length = nameValues.size();
		for(int index = 0; index < length; index++){
			nameBuilder.append(nameValues.get(index).second);
			if(index != length - 1){
				nameBuilder.append(",");
			}
		}
		return nameBuilder;
	}
	
	/**
	 * Compares each flag by reference with Boolean.FALSE, so a null flag does not stop the loop
	 * and counts as true. An empty list returns true.
	 */
	private boolean allFlagsTrue(List<NameValue> values){
		int length = values.size();
		for(int index = 0; index < length; index++){
			if(values.get(index).first == Boolean.FALSE){
				return false;
			}
		}
		return true;
	}
}
