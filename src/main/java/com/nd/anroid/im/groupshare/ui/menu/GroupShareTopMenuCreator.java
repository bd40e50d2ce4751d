/*
 * Creates the top-menu entries for a group conversation. The service loader finds it through the
 * registered IChatTopMenuCreatorNew_GRP interface. It maps the conversation id to a Group and adds
 * a single ChatTopMenu_GRP_File when the group allows it. A null conversation or an unknown group
 * gives an empty list, never null.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu;
import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenuCreatorNew_GRP;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

@Service(IChatTopMenuCreatorNew_GRP.class)
@Keep
public class GroupShareTopMenuCreator implements IChatTopMenuCreatorNew_GRP{
    @NonNull
    @Override
    public List<IChatTopMenu> create(IConversation pConversation) {
        List<IChatTopMenu> menus = new ArrayList<>();
        if (pConversation != null) {
            Group group = MyGroupsProxy.getInstance().getGroupByConversationId(pConversation.getConversationId());
            if (group != null) {
                // The file entry needs two things: the group's message policy must not be Burn,
                // and its business tag must enable "ENABLE_GROUP_FILE".
                if (group.getMsgPolicy() != GroupMsgPolicy.Burn && GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_FILE")) {
                    menus.add(new ChatTopMenu_GRP_File());
                }
            }
        }
        // The list holds at most one entry and is empty whenever any check above fails.
        return menus;


    }
}
