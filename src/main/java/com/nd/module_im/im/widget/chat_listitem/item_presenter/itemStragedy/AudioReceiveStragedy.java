package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.AudioPresenter;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A received voice message: played like a sent one, and marked as played (the "PLAY" extension
 * the row's unread dot looks for).
 */
public class AudioReceiveStragedy extends AudioSendStragedy {

    private static final String KEY_PLAY = "PLAY";

    public AudioReceiveStragedy(AudioPresenter.View view) {
        super(view);
    }

    @Override
    public void start(ISDPMessage message, Context context) {
        super.start(message, context);
        if (TextUtils.isEmpty(message.getExtraValue(KEY_PLAY))) {
            message.addExtValue(KEY_PLAY, "true", false);
        }
        mView.read();
    }
}
