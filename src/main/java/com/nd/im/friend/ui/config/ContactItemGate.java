package com.nd.im.friend.ui.config;

import com.nd.im.friend.ui.util.ContactItemGate2Bridge;

/**
 * Contact-search switches of the friend UI. The values come from the IM component's page and
 * component configuration, read through com.nd.im.friend.ui.util.ContactItemGate.
 */
public final class ContactItemGate {

    /** Property of the IM "org_tree" page: show the organisation name under a found contact. */
    public static final String KEY_ORG_NAME_ENABLE = "im_search_show_org_name";

    private ContactItemGate() {
    }

    /**
     * Default on.
     */
    public static boolean isOrgNameEnabled() {
        return ContactItemGate2Bridge.isOrgNameEnabled(KEY_ORG_NAME_ENABLE);
    }
}
