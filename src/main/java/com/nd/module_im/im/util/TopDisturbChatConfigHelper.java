package com.nd.module_im.im.util;

import android.support.v7.widget.SwitchCompat;

import com.nd.module_im.im.bean.ChatConfigType;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import rx.functions.Action0;

/**
 * Stick-on-top and no-disturb of a conversation, as the settings screens show them: whether the
 * chat page's configuration offers each for a kind of conversation, and a group conversation's
 * state (a conversation is on top while its top time is above 0).
 */
public final class TopDisturbChatConfigHelper {

    private TopDisturbChatConfigHelper() {
    }

    public static boolean isStickTopEnable(ChatConfigType type) {
        return ChatConfigHelper.isTopEnable(type);
    }

    public static boolean isDisturbEnable(ChatConfigType type) {
        return ChatConfigHelper.isDisturbEnable(type);
    }

    /** The group's conversation, or null while it has none. */
    public static IConversation getGroupConversation(long gid) {
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        return group == null ? null : _IMManager.instance.getConversation(group.getConvid());
    }

    public static boolean isGroupStickTop(long gid) {
        IConversation conversation = getGroupConversation(gid);
        if (conversation == null) {
            return false;
        }
        IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
        return up != null && up.getUpTime() > 0;
    }

    public static boolean isGroupNoDisturb(long gid) {
        IConversation conversation = getGroupConversation(gid);
        return conversation != null && NoDisturbManager.INSTANCE.isNoDisturb(conversation.getConversationId());
    }

    /**
     * Puts the group's conversation on top (its top time now) or takes it off (0); a conversation
     * already in that state keeps its time. False when the group has no conversation.
     */
    public static boolean setGroupStickTop(long gid, boolean top) {
        IConversation conversation = getGroupConversation(gid);
        if (conversation == null) {
            return false;
        }
        IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
        if (up == null) {
            return false;
        }
        if (top != (up.getUpTime() > 0)) {
            up.setUpTime(top ? System.currentTimeMillis() : 0);
            conversation.saveOrUpdateExtraInfo(up);
        }
        return true;
    }

    /**
     * Shows the conversation's stick-on-top state on the switch, or runs hide when this kind of
     * conversation offers no stick on top.
     */
    public static void setSwitchTop(ChatConfigType type, String conversationId, SwitchCompat topSwitch, Action0 hide) {
        if (!isStickTopEnable(type)) {
            hide.call();
            return;
        }
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        IConversationExt_Up up = conversation == null ? null : conversation.getExtraInfo(IConversationExt_Up.class);
        topSwitch.setChecked(up != null && up.getUpTime() > 0);
    }

    /**
     * Binds the no-disturb switch to the conversation, or runs hide when this kind of conversation
     * offers no do-not-disturb.
     */
    public static void setSwitchNoDisturb(ChatConfigType type, SwitchCompatNoDisturb noDisturbSwitch, String conversationId, Action0 hide) {
        if (!isDisturbEnable(type)) {
            hide.call();
            return;
        }
        noDisturbSwitch.setConversation(conversationId);
    }
}
