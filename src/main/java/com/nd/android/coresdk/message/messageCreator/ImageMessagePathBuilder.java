package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessagePathBuilder;

/**
 * The picture builder after a local path was given: everything goes to the picture builder, which
 * can also be told to compress the picture.
 */
class ImageMessagePathBuilder implements IImageMessagePathBuilder {

    private final ImageMessageBuilder builder;

    ImageMessagePathBuilder(ImageMessageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public IImageMessagePathBuilder needCompress() {
        if (builder.mBody instanceof ImageBody) {
            ((ImageBody) builder.mBody).setNeedCompress();
        }
        return this;
    }

    @Override
    public IMessage build() {
        return builder.build();
    }

    @Override
    public IImageMessagePathBuilder setBurnTime(int burnTime) {
        builder.setBurnTime(burnTime);
        return this;
    }

    @Override
    public IImageMessagePathBuilder setIsTimer(boolean isTimer) {
        builder.setIsTimer(isTimer);
        return this;
    }

    @Override
    public IImageMessagePathBuilder setIsOffline(boolean isOffline) {
        builder.setIsOffline(isOffline);
        return this;
    }

    @Override
    public IImageMessagePathBuilder setIsSendInOrder(boolean isSendInOrder) {
        builder.setIsSendInOrder(isSendInOrder);
        return this;
    }

    @Override
    public IImageMessagePathBuilder setBlinkCode(int blinkCode) {
        builder.setBlinkCode(blinkCode);
        return this;
    }

    @Override
    public IImageMessagePathBuilder setFlag(int flag) {
        builder.setFlag(flag);
        return this;
    }

    @Override
    public IImageMessagePathBuilder setLocalOnly() {
        builder.setLocalOnly();
        return this;
    }
}
