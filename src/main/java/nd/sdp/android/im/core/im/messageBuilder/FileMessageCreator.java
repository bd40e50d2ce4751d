/*
 * Builds a file message from a local path or a MessageFileInfo. One of the from... methods
 * installs the file builder, and create() wraps the built message in FileMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

public class FileMessageCreator extends AbstractMessageCreator {

    public FileMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessageCreator fromPath(String path) throws IMException{
        try {
            // If byPath throws an IMCoreException, mMessageBuilder is left as it was and the error
            // is rethrown as an IMException with the same message.
            mMessageBuilder = MessageBuilder.file().byPath(path);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    public IMessageCreator fromFileInfo(MessageFileInfo info) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.file().byInfo(info);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {

        IMMessage im = createIMMessage();
        // create() does not check that a from... call succeeded, so with no builder it wraps null.
        return new FileMessageImpl(im);
    }
}
