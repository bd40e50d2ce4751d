package com.nd.sdp.live.core.base.model;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;

/**
 * What the live pages take from the platform: the signed-in user and the user's organisation.
 */
public final class SmartLiveSDPManager {

    public static final SmartLiveSDPManager instance = new SmartLiveSDPManager();

    private SmartLiveSDPManager() {
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public long getCurrentUserID() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user == null ? 0 : user.getUserId();
    }

    /** The signed-in user's organisation id, 0 when there is none. */
    public long getOrgID() {
        Organization org = organization();
        return org == null ? 0 : org.getOrgId();
    }

    /** The signed-in user's organisation name, "" when there is none. */
    public String getOrgName() {
        Organization org = organization();
        return org == null || org.getOrgName() == null ? "" : org.getOrgName();
    }

    private static Organization organization() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        User info = user == null ? null : user.getUser();
        return info == null ? null : info.getOrganization();
    }
}
