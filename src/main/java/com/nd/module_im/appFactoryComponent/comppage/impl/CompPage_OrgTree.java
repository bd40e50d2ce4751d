package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;

/**
 * The organisation tree's flags, from the org_tree page's properties.
 */
public final class CompPage_OrgTree {
    public static final String PAGE_ORG_TREE_ID = "cmp://com.nd.social.im/org_tree";

    private CompPage_OrgTree() {
    }

    private static boolean getBool(String name, boolean defaultValue) {
        return IMComConfig.getBoolProperty(PAGE_ORG_TREE_ID, name, defaultValue);
    }

    public static boolean getOrgTreeVisable() {
        return getBool("im_orgtree_visable", true);
    }

    public static boolean getOrgIncrementEnable() {
        return getBool("im_org_increment_enable", false);
    }

    public static boolean isOrgCodeVisable() {
        return getBool("im_org_code_visable", true);
    }

    public static boolean isOrgTreeRootUserVisible() {
        return getBool("im_show_org_root_users", false);
    }

    public static boolean isOrgUserCellClickSupportConfig() {
        return getBool("im_org_user_cell_click_support_config", false);
    }

    public static boolean isOrgUserNameNeedRealName() {
        return getBool("im_org_user_name_need_real_name", true);
    }

    public static boolean isSearchUserFromWholeVOrg() {
        return getBool("im_orgtree_vorg_merge", false);
    }

    public static boolean isSupportVOrg() {
        return getBool("im_support_vorg", true);
    }
}
