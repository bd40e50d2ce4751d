package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A one-to-one chat has two people: the avatar says who wrote, no name is shown.
 */
public class P2PShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage pMessage) {
        return false;
    }
}
