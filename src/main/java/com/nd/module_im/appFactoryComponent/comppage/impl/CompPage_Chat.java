package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * The chat page (cmp://com.nd.social.im/chat?uid=... or ?id=..., type 2 a group's chat) and its
 * flags, from the chat page's properties. The lists of conversation kinds are joined with "||",
 * as ChatConfigHelper reads them.
 */
public final class CompPage_Chat extends CompPage_Base {
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/chat";

    @Override
    public String getPageName() {
        return "chat";
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Map<String, String> param = pageUri.getParam();
        String id = param == null ? null : TextUtils.isEmpty(param.get("uid")) ? param.get("id") : param.get("uid");
        if (!TextUtils.isEmpty(id)) {
            ChatActivityJumpUtils.getInstance().goChatActivity(context, id, null, null, "2".equals(param.get("type")));
        }
    }

    private static boolean getBool(String name, boolean defaultValue) {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, name, defaultValue);
    }

    /**
     * The non-empty values of one item key of a group property, joined with "||".
     */
    private static String getGroupItems(String group, String item) {
        IConfigBean page = IMComConfig.getPageConfigBean(PAGE_CHAT_ID);
        if (page == null) {
            return "";
        }
        StringBuilder items = new StringBuilder();
        int count = page.getGroupItemCount(group);
        for (int i = 0; i < count; i++) {
            String value = page.getProperty(group, i, item);
            if (!TextUtils.isEmpty(value)) {
                if (items.length() > 0) {
                    items.append("||");
                }
                items.append(value);
            }
        }
        return items.toString();
    }

    public static String getDisturbUnables() {
        return getGroupItems("im_no_disturb_property", "im_no_disturb_property_unable_item");
    }

    public static String getTopUnables() {
        return getGroupItems("im_top_property", "im_top_property_unable_item");
    }

    public static String getUnreadInPoints() {
        return getGroupItems("im_unread_count_in_point_property", "im_unread_count_in_point_property_item");
    }

    public static boolean isFlashChatEnable() {
        return getBool("im_flash_chat_enable", false);
    }

    public static boolean isSupportAddToDesktop() {
        return getBool("im_chat_add_to_desktop", true);
    }

    public static boolean isSupportMsgBurn() {
        return getBool("im_support_burn_message", false);
    }

    public static boolean isSupportMultipleMessageForwarding() {
        return getBool("im_support_multiple_message_forwarding", true);
    }

    public static boolean isSupportSpellCheck() {
        return getBool("im_chat_input_spell_check_default", true);
    }

    public static boolean isVisibleAddFriendBtn() {
        return getBool("im_visible_add_or_remove_friend_btn", true);
    }
}
