/*
 * Callback that receives the group member a user tapped in a list.
 */
package com.nd.module_im.group.adapter;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 群成员被点击事件响应接口
 */
public interface GroupMemberClickListener {
    public void onGroupMemberClick(GroupMember member);
}
