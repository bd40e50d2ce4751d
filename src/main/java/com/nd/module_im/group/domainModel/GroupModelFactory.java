package com.nd.module_im.group.domainModel;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * The model of a group the user belongs to, from the group kept locally.
 */
public final class GroupModelFactory {

    private static final GroupModelFactory INSTANCE = new GroupModelFactory();

    private GroupModelFactory() {
    }

    public static GroupModelFactory getInstance() {
        return INSTANCE;
    }

    /** @return null when the group is not kept locally */
    public IGroupModel getModel(long gid) {
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        return group == null ? null : new NormalGroupModel(group);
    }
}
