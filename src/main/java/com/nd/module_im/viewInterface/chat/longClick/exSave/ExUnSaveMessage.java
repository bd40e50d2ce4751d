/*
 * Fallback wrapper for messages that match no other wrapper type; its isMessageValid returns false
 * for every message and context.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * description: 不需要保存的
 */
public class ExUnSaveMessage extends ExISDPMessage<ISDPMessage> {


    public ExUnSaveMessage(ISDPMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isMessageValid(Context context) {

        return false;
    }
}
