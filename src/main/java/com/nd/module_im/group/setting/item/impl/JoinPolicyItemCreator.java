package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.group_joinpolicy.GroupJoinPolicyConst;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Offers the join policy row ({@link GroupSettingJoinPolicyItem}) to the group settings screen, in
 * the policy block beside the invite policy, to members whose role may set the request policy of
 * a group whose tag has the join policy business.
 */
@Keep
@Service(IGroupSettingBlockItemsCreator.class)
public class JoinPolicyItemCreator implements IGroupSettingBlockItemsCreator {

    public JoinPolicyItemCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** The screen calls initItem on each row itself. */
    @NonNull
    @Override
    public List<IGroupSettingItem> createItems(@NonNull Activity activity, @NonNull Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        RoleInfo role = (RoleInfo) params.get("group_member_role_info");
        if (role != null && role.isAllowSetRequestPolicy()
                && GroupCore.isBusinessValid(StringUtils.getInt(params.get("tag")), GroupJoinPolicyConst.BIZ_CODE)) {
            list.add(new GroupSettingJoinPolicyItem(activity));
        }
        return list;
    }

    @Override
    public int getIndex() {
        return 5;
    }
}
