package com.nd.module_im.group.adapter;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * Decides per member whether a selection list may toggle it, forces it on, or shows it checked.
 */
public interface GroupMemberCheckPolicy {
    /**
     * 群成员是否可选中
     *
     * @param member 群成员
     * @return 是否可选中
     */
    public boolean isCheckable(GroupMember member);

    /**
     * 群成员是否被强选中
     *
     * @param member 群成员
     * @return 是否被强选中
     */
    public boolean isForceChecked(GroupMember member);

    /**
     * 群成员是否被选中
     *
     * @param member 群成员
     * @return 是否被选中
     */
    public boolean isChecked(GroupMember member);
}
