package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Effect text messages always show the sender's name, in any conversation.
 */
public class ForceShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage pMessage) {
        return true;
    }
}
