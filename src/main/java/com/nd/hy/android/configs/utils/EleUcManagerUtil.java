package com.nd.hy.android.configs.utils;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.Organization;

/**
 * The signed-in user's data from the user center.
 */
public final class EleUcManagerUtil {

    private EleUcManagerUtil() {
    }

    /** The id of the signed-in user's organisation, or null when there is none. */
    public static String getOrgId() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null || currentUser.getUser() == null) {
            return null;
        }
        try {
            Organization organization = currentUser.getUser().getOrganization();
            return organization == null ? null : String.valueOf(organization.getOrgId());
        } catch (DaoException e) {
            return null;
        }
    }
}
