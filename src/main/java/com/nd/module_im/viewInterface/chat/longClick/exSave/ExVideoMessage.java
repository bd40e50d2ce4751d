/*
 * Wraps a video message and counts it as valid only when its video file exists and has a non-empty
 * URL. A null file, or a null or empty URL, makes isMessageValid return false.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * description: 扩展后的类
 */
public class ExVideoMessage extends ExISDPMessage<IVideoMessage> {


    public ExVideoMessage(IVideoMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isMessageValid(Context context) {
        ISDPFile isdpVideoFile = message.getVideoFile();
        return isdpVideoFile != null && !TextUtils.isEmpty(isdpVideoFile.getUrl());
    }
}
