package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Plays and stops a voice message's audio, by the row's side.
 */
public interface IAudioStragedy {

    void start(ISDPMessage message, Context context);

    void stop(Context context);
}
