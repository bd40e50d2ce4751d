package com.nd.module_im.viewInterface.recentConversation.menu;

import android.content.Context;

import com.nd.android.im.extend.interfaces.IPriority;

/**
 * An item of the chat list's toolbar menus: its id, title, icon, how it shows, and what a click
 * does. Items are ordered by priority, the smaller first.
 */
public interface ConversationMenuItem extends IPriority {

    int getItemId();

    String getTitle(Context context);

    /**
     * One of MenuItem's SHOW_AS_ACTION values.
     */
    int getShowAsAction();

    int getIconResId();

    void onClick(Context context);
}
