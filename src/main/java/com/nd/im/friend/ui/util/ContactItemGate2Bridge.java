package com.nd.im.friend.ui.util;

/**
 * Lets the config-package gate read the same page-then-component properties as ContactItemGate.
 */
public final class ContactItemGate2Bridge {

    private ContactItemGate2Bridge() {
    }

    public static boolean isOrgNameEnabled(String key) {
        try {
            return ContactItemGate.getBooleanProperty("cmp://com.nd.social.im/org_tree", key, true);
        } catch (RuntimeException e) {
            // No IM component configured (for example in tests): keep the default.
            return true;
        }
    }
}
