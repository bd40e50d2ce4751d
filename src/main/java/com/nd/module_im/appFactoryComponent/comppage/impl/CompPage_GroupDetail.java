package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.group.GroupAddMemberStrategy;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The group settings of the IM component, read from the configuration of its group detail page
 * (cmp://com.nd.social.im/group_detail), then of the component.
 */
public final class CompPage_GroupDetail {

    private static final String PAGE_GROUP_DETAIL = "cmp://com.nd.social.im/group_detail";

    private CompPage_GroupDetail() {
    }

    private static String getString(String pName) {
        IConfigBean page = IMComConfig.getPageConfigBean(PAGE_GROUP_DETAIL);
        String value = page == null ? "" : page.getProperty(pName, "");
        if (TextUtils.isEmpty(value)) {
            IConfigBean component = IMComConfig.getComponentConfigBean(IMComConfig.IM_COMPONENT_ID);
            value = component == null ? "" : component.getProperty(pName, "");
        }
        return value;
    }

    /**
     * @return how members join a new group: freely, or by invitation ("im_group_join_type" 2)
     */
    public static GroupAddMemberStrategy getJoinGroupStrategy() {
        String value = getString("im_group_join_type");
        try {
            return TextUtils.isEmpty(value) ? GroupAddMemberStrategy.Normal
                    : GroupAddMemberStrategy.fromValue(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return GroupAddMemberStrategy.Normal;
        }
    }

    /**
     * @return the text an invitation starts with ({groupname} stands for the group's name)
     */
    public static String getJoinGroupInvitationTemplate() {
        return getString("im_group_invitation_template");
    }

    /**
     * @return what an invitation may carry besides text ("image", "video"; empty: everything)
     */
    public static String getGroupInvitationAllowContent() {
        return getString("im_group_invitation_allow_content");
    }

    /**
     * @return the group space page of the group ({gid} in the configured url stands for the group
     * id); empty when there is none
     */
    public static String getGroupSpaceUrl(String pGid) {
        String url = getString("im_group_space_url");
        return TextUtils.isEmpty(url) || pGid == null ? url : url.replace("{gid}", pGid);
    }

    public static boolean getGroupMemberClickable() {
        return IMComConfig.getBoolProperty(PAGE_GROUP_DETAIL, "im_group_member_list_cell_click_enable", true);
    }

    public static boolean isSupportBurnMsgGroup() {
        return IMComConfig.getBoolProperty(PAGE_GROUP_DETAIL, "im_support_burn_message_group", false);
    }

    public static boolean isSupportGroupPayJoinEnable() {
        return IMComConfig.getBoolProperty(PAGE_GROUP_DETAIL, "im_entry_group_pay_enable", false);
    }

    public static boolean isSupportGroupRoleSetting() {
        return IMComConfig.getBoolProperty(PAGE_GROUP_DETAIL, "im_support_group_look_and_modifies_role_permissions", true);
    }

    public static boolean isSupportInterestGroup() {
        return IMComConfig.getBoolProperty(PAGE_GROUP_DETAIL, "im_support_recommended_interest_group", true);
    }

    public static boolean isUseAdvancedGroupVerification() {
        return IMComConfig.getBoolProperty(PAGE_GROUP_DETAIL, "use_advanced_group_verification", false);
    }
}
