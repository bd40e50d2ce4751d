package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * A group chat's top menu item that another component provides (through the group menu creator
 * interfaces): the chat's menu shows it as one of its own.
 */
public class ChatTopMenu_GRP_SPI implements IChatTopMenu {

    private final com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu mMenu;

    public ChatTopMenu_GRP_SPI(com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu menu) {
        mMenu = menu;
    }

    /** The chat's items of the given provided items (none: an empty list). */
    public static List<IChatTopMenu> createByList(
            List<? extends com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu> menus) {
        List<IChatTopMenu> result = new ArrayList<>();
        if (menus == null) {
            return result;
        }
        for (com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu menu : menus) {
            if (menu != null) {
                result.add(menu instanceof IChatTopMenu ? (IChatTopMenu) menu : new ChatTopMenu_GRP_SPI(menu));
            }
        }
        return result;
    }

    @Override
    public int getICon() {
        return mMenu.getICon();
    }

    @Override
    public String getName(Context context) {
        return mMenu.getName(context);
    }

    @Override
    public String getSortName() {
        return mMenu.getSortName();
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        mMenu.onClick(context, conversation);
    }
}
