package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Group and big conversations: the other members' bubbles carry their names, the user's own not.
 */
public class GroupShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage pMessage) {
        return !pMessage.isFromSelf();
    }
}
