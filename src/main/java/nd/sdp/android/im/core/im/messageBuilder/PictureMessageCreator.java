/*
 * Builds an image message from a file path, optionally marked for compression, or from a
 * MessagePictureInfo. create() wraps the built message in PictureMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessagePathBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

public class PictureMessageCreator extends AbstractMessageCreator {

    public PictureMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessageCreator fromPath(String path, boolean needCompress) throws IMException{
        // This local shadows the inherited field and is typed as IImageMessagePathBuilder so that
        // needCompress() can be called on it. The field is written only through
        // this.mMessageBuilder below.
        IImageMessagePathBuilder mMessageBuilder = null;
        try {
            mMessageBuilder = MessageBuilder.image().byPath(path);
        } catch (IMCoreException e) {
            // On failure neither the local nor the field is assigned, so any builder installed
            // earlier stays.
            throw new IMException(e.getMessage());
        }
        if (needCompress) {
            // The builder returned by needCompress() replaces the path builder as the one that
            // create() will build.
            this.mMessageBuilder = mMessageBuilder.needCompress();
        } else {
            this.mMessageBuilder = mMessageBuilder;
        }
        return this;
    }

    public IMessageCreator fromFileInfo(MessagePictureInfo info) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.image().byInfo(info);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        return new PictureMessageImpl(im);
    }

}
