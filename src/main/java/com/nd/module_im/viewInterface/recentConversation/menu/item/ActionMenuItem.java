package com.nd.module_im.viewInterface.recentConversation.menu.item;

import android.content.Context;
import android.view.MenuItem;

import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuItem;

/**
 * The chat list's toolbar button (right of the title): read all, or the contacts.
 */
public abstract class ActionMenuItem implements ConversationMenuItem {

    public abstract String getLabel(Context context);

    public abstract void onAction(Context context);

    public abstract String getTag();

    public abstract int getIconRes();

    @Override
    public int getItemId() {
        return getTag().hashCode();
    }

    @Override
    public String getTitle(Context context) {
        return getLabel(context);
    }

    @Override
    public int getShowAsAction() {
        return MenuItem.SHOW_AS_ACTION_ALWAYS;
    }

    @Override
    public int getIconResId() {
        return getIconRes();
    }

    @Override
    public void onClick(Context context) {
        onAction(context);
    }
}
