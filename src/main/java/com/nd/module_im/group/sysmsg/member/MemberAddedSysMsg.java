/*
 * Builds the text for a member-joined system message, covering both an operator pulling members in
 * and a user applying to join. createMemberAddedObservable resolves the group id, the operation
 * type, the operator and the member URIs from the JSON. It then combines the member-name lookup
 * with an operator-name lookup whose source depends on the operator's URI type. joinNames and
 * allFlagsTrue turn the member names into the displayed list and the emitted flag.
 */
package com.nd.module_im.group.sysmsg.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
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
 * 成员加入群事件：被邀请入群或主动申请加群
 */
public class MemberAddedSysMsg extends GroupSysMsgSupplier {
    public MemberAddedSysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
        super(context, sysMessage, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
	

	@Override
	protected Observable<Pair<Boolean, CharSequence>> createContentObservable(final Context context, final JSONObject object) {
		return createMemberAddedObservable(mContext, mJSONObject);
	}
	
	
	private Observable<Pair<Boolean, CharSequence>> createMemberAddedObservable(final Context context, final JSONObject object) {
		
		// A top-level "gid" is preferred, with "info.gid" as the fallback. The method returns null
		// when neither yields an id.
		String gid = object.optString("gid"); 
		if(TextUtils.isEmpty(gid)){
			JSONObject info = object.optJSONObject("info"); 
			if(info != null) {
                gid = info.optString("gid");
            }
		}
		if(TextUtils.isEmpty(gid)){
			return null;
		}
		// Type 1 selects the invite wording; any other value, including the 0 that optInt returns
		// when "type" is absent, selects the application wording.
		final int type   =  object.optInt("type");//操作类型
		final String operator = object.optString("operator");
		final String groupId = gid;
		final ArrayList<String> memberUris = parseMemberUris(object);
		// A user operator is named by the group-member nickname lookup; other URI types go to
		// ContactCacheManager for that type.
		ContactCacheType operatorType = CommonUtils.getContactCacheTypeFromUri(operator);
		Observable<NameValue> operatorNameValueObservable;
		if(operatorType == ContactCacheType.USER){
			operatorNameValueObservable = GroupMemberNickHelperProxy.getGroupMemberNameValueObs(groupId, operator);
		}else{
			operatorNameValueObservable = ContactCacheManager.getInstance().getDisplayNameValue(operatorType, operator);
		}
		// combineLatest waits for both sources. Even the application branch, which does not use
		// the operator's name, shows no text until the operator lookup has emitted.
		return Observable.combineLatest(	
				GroupMemberNickHelperProxy.getGroupMemberNamesObs(groupId,memberUris)
					.map(new Func1<List<Pair<String,NameValue>>, List<NameValue>>() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						public List<NameValue> call(List<Pair<String,NameValue>> namesWithFlag) {
							List<NameValue> names = new ArrayList<NameValue>();
							for(Pair<String,NameValue> name : namesWithFlag){
								names.add(name.second);
							}
							return names;
						}
					}),
				operatorNameValueObservable, 
				new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					public Pair<Boolean, CharSequence> call(List<NameValue> memberValues, NameValue operatorValue) {
						CharSequence memberNames =  joinNames(memberValues);
						String displayName = operatorValue.second.toString();
						// True only when the operator's flag and every member flag are true; an
						// empty member list counts as all true.
						boolean isFlipped = operatorValue.first && allFlagsTrue(memberValues);
						String displayNote;
						// A "has_more" of 1 marks a truncated list, so "A,B" becomes "A,B...".
						if(object.optInt("has_more") == 1){
							StringBuilder stringBuilder = new StringBuilder(memberNames);
							stringBuilder.append("...");
							memberNames =  stringBuilder;
						}
						if(type == 1){//拉人入群
							
							// The _me variant drops the operator's name when the current user did
							// the inviting.
							displayNote = (operator != null && operator.equals(IMGlobalVariable.getCurrentUri()) )
									? context.getString(R.string.im_chat_group_member_added_invite_me, memberNames.toString()) 
									:context.getString(R.string.im_chat_group_member_added_invite,displayName ,memberNames.toString());
						}
						else{//用户主动申请加群 
							displayNote = context.getString(R.string.im_chat_group_member_added,memberNames.toString());
						}
						return Pair.create(isFlipped, displayNote);
					}
				});
	}
	
	
	/**
	 * A missing or non-array "members" is caught inside the method and gives an empty list, so the
	 * member lookup is then asked for no URIs.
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
	 * Comma-joins the names with no spaces, so ["A","B"] gives "A,B".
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
	 * Returns false at the first false flag and true for an empty list. A null flag would throw
	 * when unboxed.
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
