package com.nd.module_im.viewInterface.recentConversation.menu;

import com.nd.android.im.extend.interfaces.IPriority;
import com.nd.module_im.viewInterface.b.TabType;
import com.nd.module_im.viewInterface.recentConversation.menu.item.AddGroupMenuItem;
import com.nd.module_im.viewInterface.recentConversation.menu.item.ScanQrcodeMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The items of the chat list's "more" menu: scan a QR code and start a group chat, by priority
 * (the smaller first).
 */
public final class ConversationMenuManager {
    private static final ConversationMenuManager INSTANCE = new ConversationMenuManager();

    private ConversationMenuManager() {
    }

    public static ConversationMenuManager getInstance() {
        return INSTANCE;
    }

    public List<ConversationMenuItem> getMenus(TabType type) {
        List<ConversationMenuItem> items = new ArrayList<>();
        if (type == TabType.RECENTLIST) {
            items.add(new ScanQrcodeMenuItem());
            items.add(new AddGroupMenuItem());
        }
        Collections.sort(items, new Comparator<IPriority>() {
            @Override
            public int compare(IPriority a, IPriority b) {
                return a.getPriority() < b.getPriority() ? -1 : (a.getPriority() == b.getPriority() ? 0 : 1);
            }
        });
        return items;
    }
}
