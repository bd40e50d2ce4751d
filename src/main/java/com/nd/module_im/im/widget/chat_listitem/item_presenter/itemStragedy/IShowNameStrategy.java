package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Whether a chat row shows its sender's name above the bubble; one strategy a conversation type
 * ({@code ShowNameStrategyFactory}).
 */
public interface IShowNameStrategy {

    boolean isShowName(ISDPMessage pMessage);
}
