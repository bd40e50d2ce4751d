package nd.sdp.android.im.core.im.messageImpl;

import android.support.annotation.Nullable;

import com.nd.android.coresdk.message.body.impl.ArticleMessageBody;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;
import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;
import com.nd.android.coresdk.message.body.impl.StreamMessageBody;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.body.impl.UnknownMessageBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Turns core messages into the SDK's message types, chosen by the message body.
 */
public final class MessageTransfer {

    private MessageTransfer() {
    }

    /**
     * @return the SDK message for a core message, null for null (or a message of no known kind)
     */
    @Nullable
    public static SDPMessageImpl translate(@Nullable IMessage coreMessage) {
        if (!(coreMessage instanceof IMMessage)) {
            return null;
        }
        IMMessage message = (IMMessage) coreMessage;
        IMessageBody body = message.getBody();
        // image and audio bodies are file bodies too: the narrower types first
        if (body instanceof ImageBody) {
            return new PictureMessageImpl(message);
        }
        if (body instanceof AudioBody) {
            return new AudioMessageImpl(message);
        }
        if (body instanceof FileBody) {
            return new FileMessageImpl(message);
        }
        if (body instanceof VideoMessageBody) {
            return new VideoMessageImpl(message);
        }
        if (body instanceof AssociateMessageBody) {
            return new AssociateMessageImpl(message);
        }
        if (body instanceof TextMessageBody || body instanceof SyncMessageBody || body instanceof TelMessageBody) {
            return new TextMessageImpl(message);
        }
        if (body instanceof SystemMessageBody) {
            return new SystemMessageImpl(message);
        }
        if (body instanceof ControlBody_UploadToServerResponse) {
            return new ControlMessageImpl_UploadToServerResponse(message);
        }
        if (body instanceof ControlBody) {
            return new ControlMessageImpl<>(message);
        }
        if (body instanceof RichMessageBody) {
            return new RichMessageImpl(message);
        }
        if (body instanceof LinkMessageBody) {
            return new LinkMessageImpl(message);
        }
        if (body instanceof SmileyMessageBody) {
            return new SmileyMessageImpl(message);
        }
        if (body instanceof BoxMessageBody) {
            return new BoxMessageImpl(message);
        }
        if (body instanceof ArticleMessageBody) {
            return new ArticleMessageImpl(message);
        }
        if (body instanceof DirectoryMessageBody) {
            return new DirectoryMessageImpl(message);
        }
        if (body instanceof StreamMessageBody) {
            return new StreamMessageImpl(message);
        }
        if (body instanceof DispatchMessageBody) {
            return new DispatchMessageImpl(message);
        }
        if (body instanceof PspEventMessageBody) {
            return new PspEventMessageImpl(message);
        }
        if (body == null || body instanceof UnknownMessageBody) {
            return new UnknownMessageImpl(message);
        }
        // a body of a business's own type
        return new CustomMessageImpl(message);
    }

    /**
     * The SDK messages of a list, in order, without nulls.
     */
    public static List<ISDPMessage> translate(@Nullable List<? extends IMessage> messages) {
        List<ISDPMessage> result = new ArrayList<>();
        if (messages != null) {
            for (IMessage message : messages) {
                ISDPMessage sdpMessage = translate(message);
                if (sdpMessage != null) {
                    result.add(sdpMessage);
                }
            }
        }
        return result;
    }
}
