/*
 * Builds an audio message from a file path or from a MessageAudioInfo. One of the two from...
 * methods installs the audio builder, and create() wraps the built message in AudioMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.AudioMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;

public class AudioMessageCreator extends AbstractMessageCreator {

    public AudioMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the concrete AudioMessageCreator, not IMessageCreator, so callers can chain further
     * audio calls. A core failure leaves the previous builder in place and is rethrown as
     * IMException.
     */
    public AudioMessageCreator fromPath(String path) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.audio().byPath(path);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    public AudioMessageCreator fromFileInfo(MessageAudioInfo info) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.audio().byInfo(info);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {

        IMMessage im = createIMMessage();
        return new AudioMessageImpl(im);
    }
}
