/*
 * Names the strings the selector uses as page-URL fragments and as URI-parameter and bundle keys,
 * on top of the keys inherited from ConstKey. SelectorComponent.goPageForResult tests the URL
 * fragments with String.contains in a fixed order. A fragment that contains another fragment must
 * therefore be tested before it.
 */
package com.nd.sdp.nduc.selector;

import com.nd.sdp.nduc.base.ConstKey;

public interface SelectorConstKey extends ConstKey {
    /**
     * This value is a substring of PRE_URL_CHOOSE_ORG_SINGLE_BEFORE_LOGIN. In the same way,
     * PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE is a substring of its before-login variant.
     */
    String PRE_URL_CHOOSE_ORG_SINGLE = "choose_org_single";
    String PRE_URL_CHOOSE_ORG_SINGLE_BEFORE_LOGIN = "choose_org_single_before_login";
    String PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE_BEFORE_LOGIN = "choose_org_or_node_single_before_login";
    String PRE_URL_CHOOSE_ORG_MULTI = "choose_org_multi";
    String PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE = "choose_org_or_node_single";
    String PRE_URL_CHOOSE_ORG_OR_NODE_MULTI = "choose_org_or_node_multi";
    String CHOOSE_USER_SINGLE = "choose_user_single";
    String CHOOSE_USER_MULTI = "choose_user_multi";
    String PRE_URL_CHOOSE_NODE_SINGLE = "choose_node_single";
    String PRE_URL_CHOOSE_NODE_MULTI = "choose_node_multi";
    String PRE_URL_CHOOSE_CONDITION_MULTI = "choose_condition_multi";

    String SELECTED_IDS = "selectedIds";
    String ROOT_ORG_ID = "rootOrgId";
    String ROOT_NODE_ID = "rootNodeId";
    /**
     * The key text is "dataSourceIds", not a form of the constant's name, so callers must send
     * that exact parameter name.
     */
    String ROOT_ID_LIST = "dataSourceIds";
    String USER_EXT_REGUARS = "userExtReguars";
    /**
     * 强制选中id及类型
     */
    String FORCE_SELECTED_IDS = "forceSelectedIds";
    String FORCE_SELECTED_ORG_IDS = "forceSelectedOrgIds";
    String FORCE_SELECTED_NODE_IDS = "forceSelectedNodeIds";
    String FORCE_SELECTED_USER_IDS = "forceSelectedUserIds";

    String PRESELECTED_IDS = "preselectedIds";
    String PRESELECTED_ORG_IDS = "preselectedOrgIds";
    String PRESELECTED_NODE_IDS = "preselectedNodeIds";
    String PRESELECTED_USER_IDS = "preselectedUserIds";

    /**
     * 1表示强制，2表示预选择，3表示禁止选择
     */
    String SELECTED_IDS_TYPE = "selectedIdsType";
    /**
     * The key text is "overflowTips", one word, even though the constant splits it into OVER_FLOW.
     */
    String OVER_FLOW_TIPS = "overflowTips";
    /**
     * The key text is "limit", not "limitSize".
     */
    String LIMIT_SIZE = "limit";
    String TITLE = "title";
    String SHOW_HISTORY = "showHistory";
    String SHOW_GROUP = "showGroup";
    String ONLY_NODE = "only_node";
    String SHOW_MY_ORG = "showMyOrg";
    String IS_PUBLIC = "is_public";
    String NO_ROOT_ORG = "no_root_org";
    String NO_SHOW_MY_ORG = "no_show_my_org";
    String OPEN_CONDITION_FILTER = "open_condition_filter";
    String AREA_TYPE = "areaType";

    /**
     * These keys are snake_case and distinct from the top-level ones. Property.SHOW_MY_ORG
     * ("show_my_org") is a different key from SHOW_MY_ORG ("showMyOrg"), so always qualify it with
     * Property.
     */
    interface Property {
        String SHOW_MY_ORG = "show_my_org";
        /**
         * 是否显示单位下的用户
         */
        String SHOW_USERS_UNDER_ORG = "show_users_under_org";
        String DATA_RANGE = "data_range";
        /**
         * 是否显示单位下的子单位
         */
        String SHOW_ORGS_UNDER_ORG = "show_orgs_under_org";
    }


    String NODE = "node";
    String NODE_ID_LIST = "node_id_list";
    String NODE_IDS = "node_ids";
    String NODE_LIST = "node_list";

    String USER = "user";
    String USER_IDS = "user_ids";
    String USER_ID_LIST = "user_id_list";
    String USER_LIST = "user_list";

    //选人时 org指的是单位，组织，即选人时除 INode和IUser
    String ORG = "org";
    String ORG_IDS = "org_ids";
    String ORG_ID_LIST = "org_id_list";
    String ORG_LIST = "org_list";

    String CONDITION_LIST = "condition_list";
}
