/*
 * Click interceptor, registered as a service, for the add-members setting action. When the
 * group-detail page's join strategy is invitation-based, it opens the member picker with an
 * invitation action bound to this group and reports the click as handled. It reads the preselected
 * members, a selection limit and a limit-reached tip from the click parameters. For any other
 * strategy it returns false, so the normal click handling runs.
 */
package com.nd.module_im.group.setting.impl;

import android.app.Activity;
import android.support.annotation.Keep;

import com.nd.android.im.extend_group.IGroupSettingItemClickInterceptor;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.GroupAddMemberStrategy;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.invitation.AddMemberByInvitationAction;
import com.nd.module_im.group.setting.item.GroupSettingItemConst;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Map;

/**
 * 邀请加群策略拦截器
 */
@Keep
@Service(IGroupSettingItemClickInterceptor.class)
public class AddMemberInterceptor implements IGroupSettingItemClickInterceptor {

    public AddMemberInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean intercept(Activity pActivity, long pGid, Map<String, Object> pParam) {
        GroupAddMemberStrategy strategy = CompPage_GroupDetail.getJoinGroupStrategy();
        boolean intercepted = false;

        if (strategy == GroupAddMemberStrategy.ByInvitation) {
            // The parameter map must carry these keys; a missing "limit" makes the Integer
            // unboxing throw NullPointerException.
            ArrayList<String> uri = (ArrayList<String>) pParam.get("select_members");
            int limit = (Integer) pParam.get("limit");
            String reachLimitTip = (String) pParam.get("reachLimitTip");
            SelectMemberActivity.start(pActivity, uri, new AddMemberByInvitationAction(pGid), limit, reachLimitTip);
            intercepted = true;
        }

        return intercepted;
    }

    @Override
    public String getAction() {
        // Ties this interceptor to clicks whose item action is ADD_MEMBERS.
        return GroupSettingItemConst.ADD_MEMBERS;
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
