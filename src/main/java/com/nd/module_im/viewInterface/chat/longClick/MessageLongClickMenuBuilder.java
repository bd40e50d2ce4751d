package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.exSave.ExISDPMessage;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Puts together the long-press menu of a chat message, item by item in the order the menu
 * template asks for them; an item already in the menu is not added twice.
 */
public class MessageLongClickMenuBuilder {

    private final ISDPMessage mMessage;
    private final List<IChatListLongClickMenu> mMenus = new ArrayList<>();

    public MessageLongClickMenuBuilder(ISDPMessage message) {
        mMessage = message;
    }

    private MessageLongClickMenuBuilder add(IChatListLongClickMenu menu) {
        if (!mMenus.contains(menu)) {
            mMenus.add(menu);
        }
        return this;
    }

    public MessageLongClickMenuBuilder buildMenuItemCopy() {
        return add(new MenuItemCopy());
    }

    public MessageLongClickMenuBuilder buildMenuItemForward() {
        return add(new MenuItemForward());
    }

    public MessageLongClickMenuBuilder buildMenuItemForwardNetDisk() {
        return add(new MenuItemForwardNetDisk());
    }

    public MessageLongClickMenuBuilder buildMenuItemCollection() {
        return add(new MenuItemCollection());
    }

    public MessageLongClickMenuBuilder buildMenuItemShare() {
        return add(new MenuItemShare());
    }

    public MessageLongClickMenuBuilder buildMenuItemRecall() {
        return add(new MenuItemRecall());
    }

    public MessageLongClickMenuBuilder buildMenuItemDelete() {
        return add(new MenuItemDelete());
    }

    public MessageLongClickMenuBuilder buildMenuItemMore() {
        return add(new MenuItemMore());
    }

    public MessageLongClickMenuBuilder buildMenuItemForward2Email() {
        return add(new MenuItemForward2Email());
    }

    public MessageLongClickMenuBuilder buildMenuItem2Todo() {
        return add(new MenuItem2Todo());
    }

    public MessageLongClickMenuBuilder buildMenuItem2Assignment() {
        return add(new MenuItem2Assignment());
    }

    public MessageLongClickMenuBuilder buildMenuItemTranslation() {
        return add(new MenuItemTranslation());
    }

    public MessageLongClickMenuBuilder buildMenuItemAudioToText() {
        return add(new MenuItemAudioToText());
    }

    public MessageLongClickMenuBuilder buildMenuItemAssign() {
        return add(new MenuItemAssign());
    }

    public MessageLongClickMenuBuilder buildMenuItemAddToSmiley() {
        return add(new MenuItemAddToSmiley());
    }

    public MessageLongClickMenuBuilder buildMenuItemViewSmileyAlbum() {
        return add(new MenuItemViewSmileyAlbum());
    }

    public MessageLongClickMenuBuilder buildMenuItemDebugBox() {
        return add(new MenuItemDebugBox());
    }

    public MessageLongClickMenuBuilder buildMenuItemDebugFlexBox() {
        return add(new MenuItemDebugFlexBox());
    }

    /**
     * Save is offered only for a picture, video or file whose content has an address to fetch
     * it from.
     */
    public MessageLongClickMenuBuilder buildMenuItemSave(Context context) {
        if (mMessage != null && ExISDPMessage.newInstance(mMessage).isMessageValid(context)) {
            add(new MenuItemSave());
        }
        return this;
    }

    public List<IChatListLongClickMenu> build() {
        return new ArrayList<>(mMenus);
    }
}
