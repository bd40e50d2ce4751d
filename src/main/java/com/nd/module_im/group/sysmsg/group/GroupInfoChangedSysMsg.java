/*
 * Turns a group-info-changed system message into one line naming the operator and the group's id,
 * name, introduction, notice and join policy. All fields are read from "info" before subscribing.
 * The line is rebuilt each time the operator's name lookup emits, and the flag comes from that
 * lookup.
 */
package com.nd.module_im.group.sysmsg.group;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群组信息变更事件
 */
public class GroupInfoChangedSysMsg extends BaseSysMsgViewSupplier {
	
	public GroupInfoChangedSysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
		super(context, sysMessage, view);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return createInfoChangedObservable(mContext, mJSONObject);
	}
	
	
	private Observable<Pair<Boolean, CharSequence>> createInfoChangedObservable(final Context context, JSONObject object) {
		
		// Returns null instead of an Observable when the payload has no "info" object.
		final JSONObject changed = object.optJSONObject("info"); 
		if(changed == null){
			return null;
		}
		
		final String operator = object.optString("operator");
		final String groupId = changed.optString("gid");
		
		final String notice = changed.optString("notice");
		final String intro =  changed.optString("introduction");
		final String groupName =  changed.optString("gname");
		// 1~3 对应入群策略文案，其他值直接显示数值
		final int requestPolicy =  changed.optInt("request_policy");
		return GroupMemberNickHelperProxy.getGroupMemberNameValueObs(groupId, operator)
		.map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public Pair<Boolean, CharSequence> call(NameValue value){
				String displayName = value.second.toString();
				Pair<Boolean, CharSequence> result;
				// Values 1 to 3 index the policy array with an offset of one, so 2 selects
				// policy[1]. The array therefore needs at least three entries.
				if(requestPolicy > 0 && requestPolicy < 4){
					String[] policy = context.getResources().getStringArray(R.array.im_chat_group_join_policy);
					result = Pair.create(value.first, context.getString(R.string.im_chat_group_info_changed_detail, 
							displayName, groupId, groupName, intro, notice, policy[requestPolicy - 1]));
				}
				else{
					// Any other value, such as 0, 4 or a negative number, is passed to the same
					// format string as a plain int.
					result = Pair.create(value.first, context.getString(R.string.im_chat_group_info_changed_detail, 
							displayName, groupId, groupName, intro, notice, requestPolicy));
				}
				return result;
			}
			
		});
	}
}
