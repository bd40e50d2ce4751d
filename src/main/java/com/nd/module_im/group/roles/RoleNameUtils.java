package com.nd.module_im.group.roles;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * The role tag shown beside a member's name in the member lists.
 */
public final class RoleNameUtils {

    private RoleNameUtils() {
    }

    /**
     * The name of the member's role (owner, admin ...), or null for a plain member: the group's
     * last role (the highest id) and a role the group does not list get no tag. The tag is the
     * same in a list with check boxes ({@code selectable}) as in a plain one.
     */
    public static CharSequence generateGroupMemberNameTags(Context context, GroupMember member, boolean selectable,
                                                           List<RoleInfo> roleInfos) {
        if (member == null || roleInfos == null || roleInfos.isEmpty()) {
            return null;
        }
        RoleInfo memberRole = null;
        int lastRoleId = Integer.MIN_VALUE;
        for (RoleInfo role : roleInfos) {
            lastRoleId = Math.max(lastRoleId, role.getId());
            if (role.getId() == member.getRoleId()) {
                memberRole = role;
            }
        }
        if (memberRole == null || memberRole.getId() == lastRoleId) {
            return null;
        }
        return memberRole.getName();
    }
}
