/*
 * Builds the text for a member-removed system message, naming only the operator who removed the
 * member. createMemberRemovedObservable picks a display-name source from the operator's URI type
 * and maps each name it emits to a Pair flagged false.
 */
package com.nd.module_im.group.sysmsg.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.group.sysmsg.supplier.GroupSysMsgSupplier;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class MemberRemovedSysMsg extends GroupSysMsgSupplier {
	
    public MemberRemovedSysMsg(Context context, SystemMessageImpl sysMessage, BaseSysMsgItemPresenter.View view) {
        super(context, sysMessage, view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

	@Override
	protected Observable<Pair<Boolean, CharSequence>> createContentObservable(final Context context, final JSONObject object) {
		return createMemberRemovedObservable(mContext, mJSONObject);
	}
	
	
	/**
	 * Returns null instead of an Observable when the top-level "gid" is empty; "info" is not
	 * consulted.
	 */
	private Observable<Pair<Boolean, CharSequence>> createMemberRemovedObservable(final Context context, final JSONObject object) {
		final String gid = object.optString("gid"); 
		if(TextUtils.isEmpty(gid)){
			return null;
		}
		final String groupId = gid;
		final String operator = object.optString("operator");
		ContactCacheType operatorType = CommonUtils.getContactCacheTypeFromUri(operator);
		Observable<CharSequence> operatorNameObservable;
		// A user operator is named through the group-member nickname lookup that also listens for
		// updates; other URI types use ContactCacheManager's display name for that type.
		if(operatorType == ContactCacheType.USER){
			operatorNameObservable = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(groupId, operator);
		}else{
			operatorNameObservable = ContactCacheManager.getInstance().getDisplayName(operatorType, operator);
		}
		return operatorNameObservable.map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public Pair<Boolean, CharSequence> call(CharSequence displayName){
				// The flag is always false here, whatever the name lookup reports, and the text is
				// rebuilt each time the operator's name emits.
				return Pair.create(false, context.getString(R.string.im_chat_group_member_removed,displayName));
			}
		});
	}
	
}
