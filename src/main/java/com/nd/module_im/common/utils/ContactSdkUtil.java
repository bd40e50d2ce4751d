package com.nd.module_im.common.utils;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * Lookups in the IM contact SDK.
 */
public final class ContactSdkUtil {

    private ContactSdkUtil() {
    }

    /**
     * @return the group from the cache or the local database; null when it is not there
     */
    public static Group getGroupByGid(long gid) {
        return MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
    }
}
