package com.nd.module_im.im.presenter;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * What the group chats' bottom function creators learn from their chat screen (the creator is
 * made by reflection with the chat's presenter, so the presenter implements this).
 */
public interface IChatGroupFragmentInfoProvider extends IChatFragmentInfoProvider {

    /** The group's kind (normal, department, recommended ...). */
    GroupTag getGroupTag();
}
