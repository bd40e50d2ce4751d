package com.nd.android.im.orgtree_adapter;

import java.util.Map;

/**
 * The IM component's settings that the org adapter follows (what to show of users and
 * organisations).
 */
public interface IOrgCfgProvider {

    boolean isOrgCodeVisible();

    boolean isRootUserVisible();

    boolean isSupportVOrg();

    boolean isOrgUserNameNeedRealName();

    boolean isOrgUserCellClickSupportConfig();

    boolean isSupportIncrement();

    boolean isVOrgOrgMergeShow();

    Map<String, String> getUserInfoConfigParam();
}
