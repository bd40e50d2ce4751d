/*
 * Wraps a picture message and counts it as valid only when its original picture exists and has a
 * non-empty URL. A null picture, or a null or empty URL, gives false.
 */
package com.nd.module_im.viewInterface.chat.longClick.exSave;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

/**
 * description: 扩展后的类
 */
public class ExPictureMessage extends ExISDPMessage<IPictureMessage> {


    public ExPictureMessage(IPictureMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isMessageValid(Context context) {
        IPictureFile isdpPictureFile = message.getOriPicture();
        return isdpPictureFile != null && !TextUtils.isEmpty(isdpPictureFile.getUrl());
    }
}
