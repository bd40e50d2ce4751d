/*
 * Wraps a file message and counts it as valid only when it carries a file with a non-empty URL. A
 * null file, or a null or empty URL, gives false, since TextUtils.isEmpty treats null as empty.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

/**
 * description: 扩展后的类
 */
public class ExFileMessage extends ExISDPMessage<IFileMessage> {


    public ExFileMessage(IFileMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isMessageValid(Context context) {
        ISDPFile isdpFile = message.getFile();
        return isdpFile != null && !TextUtils.isEmpty(isdpFile.getUrl());
    }
}
