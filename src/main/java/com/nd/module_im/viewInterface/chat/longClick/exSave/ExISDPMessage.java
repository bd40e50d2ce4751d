/*
 * Abstract wrapper over an SDK message whose subclasses decide, through isMessageValid, whether
 * the message is usable. newInstance picks the subclass from the message's runtime interface.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * description: sdk的消息体扩展
 */
public abstract class ExISDPMessage<T extends ISDPMessage> {

    /**
     * Package-private, so the subclasses in this package read it directly in isMessageValid.
     */
    T message;

    public ExISDPMessage(T message) {
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public abstract boolean isMessageValid(Context context);


    /**
     * The checks run in the order video, file, picture, so a message implementing several of these
     * gets the first match. A null or any other message falls to ExUnSaveMessage, which is never
     * valid.
     */
    public static ExISDPMessage newInstance(ISDPMessage message) {

        if (message instanceof IVideoMessage) {
            return new ExVideoMessage((IVideoMessage) message);
        }
        if (message instanceof IFileMessage) {
            return new ExFileMessage((IFileMessage) message);
        }
        if (message instanceof  IPictureMessage) {
            return new ExPictureMessage((IPictureMessage) message);
        }

        return new ExUnSaveMessage(message);

    }
}
