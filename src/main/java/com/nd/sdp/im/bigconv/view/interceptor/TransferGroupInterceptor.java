/*
 * Takes over the group-settings transfer entry for big groups. The group id comes from the "gid"
 * entry of the parameter map, and the group is looked up locally. Only when BigGroupModel marks it
 * as a big group is the click logged, an analytics event sent and BigGroupMemberChooseActivity
 * opened with fixed request values. Returns whether the click was handled, which is false for
 * ordinary or unknown groups.
 */
package com.nd.sdp.im.bigconv.view.interceptor;

import android.app.Activity;
import android.support.annotation.Keep;
import android.util.Log;

import com.nd.android.im.extend_group.IGroupSettingItemClickInterceptor;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.bigconv.view.BigGroupMemberChooseActivity;
import com.nd.sdp.im.bigconv.view.BigGroupModel;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

@Keep
@Service(IGroupSettingItemClickInterceptor.class)
public class TransferGroupInterceptor implements IGroupSettingItemClickInterceptor {

    public TransferGroupInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean intercept(Activity pActivity, long pGid, Map<String, Object> pParam) {
        boolean isBigGroup = false;
        long gid = StringUtils.getLong(pParam.get("gid"));
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        if (group == null) {
            Log.w("TransferInterceptor", "no local group exist :" + gid);
        } else {
            isBigGroup = BigGroupModel.isBigGroup(group);
            if (isBigGroup) {
                Log.w("TransferInterceptor", "onClick: " + this.getClass());
                EventAspect.triggerEvent("IM_group_set_1", "转让群");
                BigGroupMemberChooseActivity.startActivity(pActivity, gid, 4097, 12);
            }
        }
        return isBigGroup;
    }

    @Override
    public String getAction() {
        return "TRANSFER";
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
