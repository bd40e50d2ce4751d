/*
 * Image builder on the shared file-builder flow, typed with ImageBody and IMessagePictureInfo.
 * byPath is overridden only to change what the chain returns.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessagePathBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

class ImageMessageBuilder extends BaseFileMessageBuilder<ImageBody,IMessagePictureInfo> implements IImageMessageBuilder {
    ImageMessageBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IImageMessagePathBuilder byPath(String path) throws IMCoreException {
        // The base fills the body from the path first. The wrapper then shares this builder and
        // its body, so the chain continues through IImageMessagePathBuilder.
        super.byPath(path);
        return new ImageMessagePathBuilder(this);
    }
}
