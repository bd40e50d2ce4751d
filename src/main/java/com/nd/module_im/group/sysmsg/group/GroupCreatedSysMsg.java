/*
 * Builds the chat-list text for a group-created system message from its JSON payload.
 * createContentObservable hands off to createCreatedObservable, which reads the group id, the
 * owner URI, the group name and the member URIs that parseMemberUris pulls from "members". With no
 * members it maps the owner's name lookup to a created-group line. With members it combines the
 * member-name and owner-name lookups, joins the names with joinNames and derives the emitted flag
 * with allFlagsTrue. Each emitted Pair carries that boolean flag and the text to show.
 */
package com.nd.module_im.group.sysmsg.group;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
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
 * 用户创建讨论组通知
 */
public class GroupCreatedSysMsg extends GroupSysMsgSupplier {
	
	public GroupCreatedSysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
		super(context, sysMessage, view);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	

	@Override
	protected Observable<Pair<Boolean, CharSequence>> createContentObservable(final Context context, final JSONObject object) {
		return createCreatedObservable(context, object);
	}
	
	
	
	
	/**
	 * Returns null instead of an Observable when "info" is absent or no group id is found at
	 * either level. A top-level "gid" takes precedence over "info.gid".
	 */
	private Observable<Pair<Boolean, CharSequence>> createCreatedObservable(final Context context, final JSONObject object) {
		String gid = object.optString("gid"); 
		JSONObject info = object.optJSONObject("info"); 
		if(info == null){
			return null;
		}
		if(TextUtils.isEmpty(gid)){
			gid = info.optString("gid"); 
		}
		if(TextUtils.isEmpty(gid)){
			return null;
		}
		final String groupId = gid;
		// An absent or malformed "members" array yields an empty list, which selects the
		// owner-only branch below.
		ArrayList<String> memberUris = parseMemberUris(object);
		final String owner = info.optString("owner_uri");
		final String groupName = info.optString("gname");
		
		// Without members the text names only the owner and the group, so a single lookup for the
		// owner's name is enough.
		if(memberUris.isEmpty()){
			return GroupMemberNickHelperProxy.getGroupMemberNameValueObs(groupId, owner)
				.map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					public Pair<Boolean, CharSequence> call(NameValue value){
						String displayName = value.second.toString();
						// When the owner is the current user, the _me string takes only the group
						// name; otherwise the owner's display name is inserted first.
						String displayNote = (owner != null && owner.equals(IMGlobalVariable.getCurrentUri()) )
								? context.getString(R.string.im_chat_group_created_me, groupName) 
								:context.getString(R.string.im_chat_group_created,displayName ,groupName);
						// The flag is passed through unchanged from the owner's name lookup.
						return Pair.create(value.first, displayNote);
					}
				});
		}
		else{
			// combineLatest emits only after both lookups have produced a value, then again
			// whenever either emits, so the text is rebuilt as names resolve or change.
			return Observable.combineLatest(
					GroupMemberNickHelperProxy.getGroupMemberNamesObs(groupId,memberUris)
						.map(new Func1<List<Pair<String,NameValue>>, List<NameValue>>() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							// Drops the URI half of each pair and keeps the NameValues in the
							// order the lookup returned them.
							public List<NameValue> call(List<Pair<String,NameValue>> namesWithFlag) {
								List<NameValue> names = new ArrayList<NameValue>();
								for(Pair<String,NameValue> name : namesWithFlag){
									names.add(name.second);
								}
								return names;
							}
						}),
					GroupMemberNickHelperProxy.getGroupMemberNameValueObs(groupId, owner), 
					new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						public Pair<Boolean, CharSequence> call(List<NameValue> memberValues, NameValue ownerValue) {
							CharSequence memberNames =  joinNames(memberValues);
							// A "has_more" of 1 marks a truncated member list, so for example
							// "A,B" becomes "A,B...".
							if(object.optInt("has_more") == 1){
								StringBuilder stringBuilder = new StringBuilder(memberNames);
								stringBuilder.append("...");
								memberNames =  stringBuilder;
							}
							String displayName = ownerValue.second.toString();
							// True only when the owner's flag and every member flag are true; an
							// empty member list counts as all true.
							boolean isFlipped = ownerValue.first && allFlagsTrue(memberValues);
							// With members present, the member-added invite strings are used
							// rather than the created strings, with the _me variant when the owner
							// is the current user.
							String displayNote = (owner != null && owner.equals(IMGlobalVariable.getCurrentUri()) )
									? context.getString(R.string.im_chat_group_member_added_invite_me, memberNames.toString()) 
									:context.getString(R.string.im_chat_group_member_added_invite,displayName ,memberNames.toString());
									return Pair.create(isFlipped, displayNote);
						}
					});
		}
	}
	
	
	/**
	 * getJSONArray throws when "members" is missing or is not an array. The exception is caught
	 * and printed, and an empty list is returned. Each element is turned into a string with
	 * String.valueOf.
	 */
	private ArrayList<String> parseMemberUris(JSONObject object){
		ArrayList<String> uris = new ArrayList<>();
		try {
			JSONArray uriArray = object.getJSONArray("members");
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
	 * Joins the display names with commas and no spaces, for example ["A","B","C"] gives "A,B,C";
	 * an empty list gives an empty builder.
	 */
	public CharSequence joinNames(List<NameValue> nameValues){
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
	 * Stops at the first false flag. An empty list returns true, and a null flag would throw a
	 * NullPointerException when unboxed.
	 */
	public boolean allFlagsTrue(List<NameValue> values){
		int length = values.size();
		for(int index = 0; index < length; index++){
			if(!values.get(index).first.booleanValue()){
				return false;
			}
		}
		return true;
	}

}
