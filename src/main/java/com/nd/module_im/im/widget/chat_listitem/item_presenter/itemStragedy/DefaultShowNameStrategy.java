package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Conversation types with no strategy of their own show no names.
 */
public class DefaultShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage pMessage) {
        return false;
    }
}
