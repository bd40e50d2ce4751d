/*
 * Takes over the group-settings members entry for big groups. It reads the group id from the "gid"
 * entry of the parameter map and looks the group up in the local group store. When BigGroupModel
 * marks the group as a big group, it logs the click, records an analytics event and opens
 * BigGroupMemberShowActivity for it. The return value tells the caller whether the click was
 * handled here; for ordinary or unknown groups it is false.
 */
package com.nd.sdp.im.bigconv.view.interceptor;

import android.app.Activity;
import android.support.annotation.Keep;
import android.util.Log;

import com.nd.android.im.extend_group.IGroupSettingItemClickInterceptor;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.bigconv.view.BigGroupMemberShowActivity;
import com.nd.sdp.im.bigconv.view.BigGroupModel;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

@Keep
@Service(IGroupSettingItemClickInterceptor.class)
public class GoMemberActivityInterceptor implements IGroupSettingItemClickInterceptor {

    public GoMemberActivityInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean intercept(Activity pActivity, long pGid, Map<String, Object> pParam) {
        // Stays false when the group is not found locally, so the click is not handled by this
        // interceptor.
        boolean isBigGroup = false;
        long gid = StringUtils.getLong(pParam.get("gid"));
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        if (group == null) {
            Log.w("MembersInterceptor", "no local group exist :" + gid);
        } else {
            isBigGroup = BigGroupModel.isBigGroup(group);
            if (isBigGroup) {
                Log.w("MembersInterceptor", "onClick: " + this.getClass());
                EventAspect.triggerEvent("IM_group_set_1", "大会话群成员");
                BigGroupMemberShowActivity.startActivity(pActivity, gid);
            }
        }
        return isBigGroup;
    }

    @Override
    public String getAction() {
        return "GO_MEMBERS";
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
