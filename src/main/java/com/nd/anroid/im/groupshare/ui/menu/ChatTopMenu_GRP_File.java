/*
 * Supplies the group-file entry of a group chat's top menu. The label and icon come from resources
 * and the sort key is the fixed string "file". A click first checks the network, then passes the
 * conversation's chatter URI, parsed as a numeric group id, to GroupManager.goToGroupShare.
 */
package com.nd.anroid.im.groupshare.ui.menu;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatTopMenu_GRP_File implements IChatTopMenu{
    @NonNull
    @Override
    public String getName(@NonNull Context context) {
        return context.getString(R.string.im_chat_top_menu_grp_file);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_group_file;
    }

    @NonNull
    @Override
    public String getSortName() {
        return "file";
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull IConversation conversation) {
        // When the network check fails, the user only sees a toast and the group-share screen is
        // never opened.
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            ToastUtils.toast(context, R.string.cscollection_tips_network_unavailable);
            return;
        }
        // The chatter URI must be a decimal group id; anything else makes Long.parseLong throw
        // NumberFormatException out of onClick.
        long lGid = Long.parseLong(conversation.getChatterURI());
        GroupManager.getInstance().goToGroupShare(lGid);
    }
}
