package nd.sdp.android.im.core.im.messageImpl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IRecallMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The SDK view of a core message: every ISDPMessage of the program wraps one {@link IMMessage}
 * and reads through to it. Subclasses add the accessors of one content type.
 *
 * @param <T> the body type of the wrapped message
 */
public class SDPMessageImpl<T extends IMessageBody> implements ISDPMessage, IRecallMessage {

    protected final IMMessage mMessage;

    /** Headers created through createHeader, written into the core message when it is sent. */
    private final Map<String, BaseMessageHeader> mCreatedHeaders = new LinkedHashMap<>();

    public SDPMessageImpl(IMMessage message) {
        mMessage = message;
    }

    /**
     * @return the wrapped core message
     */
    public IMMessage getMessage() {
        return mMessage;
    }

    /**
     * @return the body of the wrapped message, null when it is of another type
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public T getBody() {
        try {
            return (T) mMessage.getBody();
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Parses a message from its send content (headers, blank line, body), as kept by copy and
     * forward; null when the text holds no known message.
     */
    @Nullable
    public static ISDPMessage parseFromString(String content) {
        IMMessage message = MessageDecoder.parseChatContent(content, "", 0, 0, 0, "", true, 0);
        return message == null ? null : MessageTransfer.translate(message);
    }

    /**
     * A new message with the same body and headers, to be sent again.
     */
    public ISDPMessage cloneMessage() {
        IMMessage copy = new IMMessage(mMessage.getBody());
        copy.setHeaderString(mMessage.getHeaderString());
        return MessageTransfer.translate(copy);
    }

    /**
     * Writes the headers created on this message into the core message before it is sent.
     */
    public void initSendHeader() {
        for (BaseMessageHeader header : mCreatedHeaders.values()) {
            String value = header.getHeaderString();
            if (!TextUtils.isEmpty(value)) {
                mMessage.addHeader(header.getKey(), value);
            }
        }
    }

    /**
     * Whether this message's picture goes into the picture table (pictures of the chat).
     */
    public boolean isSavePictureKey() {
        return mMessage.getBody() instanceof ImageBody;
    }

    @Override
    public <Header extends BaseMessageHeader> Header getHeader(Class<Header> headerClass) {
        Header header = newHeader(headerClass);
        if (header == null) {
            return null;
        }
        BaseMessageHeader created = mCreatedHeaders.get(header.getKey());
        if (headerClass.isInstance(created)) {
            return headerClass.cast(created);
        }
        String value = mMessage.getHeader(header.getKey());
        if (value == null) {
            return null;
        }
        header.setValue(value);
        return header;
    }

    @Override
    public <Header extends BaseMessageHeader> Header createHeader(Class<Header> headerClass) {
        Header header = newHeader(headerClass);
        if (header != null) {
            mCreatedHeaders.put(header.getKey(), header);
        }
        return header;
    }

    private static <Header extends BaseMessageHeader> Header newHeader(Class<Header> headerClass) {
        try {
            return headerClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getHeader(String headerName) {
        return mMessage.getHeader(headerName);
    }

    @Override
    public String getSendContent() {
        return mMessage.getSendContent();
    }

    @Override
    public void addExtValue(@NonNull String headerName, @NonNull String jsonString, boolean isServer) {
        mMessage.addExtValue(headerName, jsonString, !isServer);
    }

    @Override
    public void removeExtraValue(@NonNull String headerName, boolean isServer) {
        mMessage.removeExt(headerName);
    }

    @Nullable
    @Override
    public String getExtraValue(@NonNull String key) {
        return mMessage.getExtValue(key);
    }

    @Override
    public String getReplaceId() {
        return mMessage.getReplaceId();
    }

    @Override
    public String getContentType() {
        return mMessage.getContentType();
    }

    @Override
    public String getAttrs() {
        return mMessage.getAttrs();
    }

    @Override
    public MessageStatus getStatus() {
        return MessageStatus.getType(mMessage.getStatus());
    }

    @Override
    public void setStatus(MessageStatus status) {
        if (status != null) {
            mMessage.setStatus(status.getValue());
        }
    }

    @Override
    public EntityGroupType getEntityGroupType() {
        return EntityGroupType.getType(mMessage.getConversationType());
    }

    @Override
    public String getSender() {
        return mMessage.getSender();
    }

    @Override
    public long getMsgId() {
        return mMessage.getMsgId();
    }

    @Override
    public String getLocalMsgID() {
        return mMessage.getLocalMsgID();
    }

    @Override
    public String getConversationId() {
        return mMessage.getConversationId();
    }

    @Override
    public boolean isSearch() {
        return false;
    }

    @Override
    public boolean isRead() {
        return mMessage.isRead();
    }

    @Override
    public boolean isFromSelf() {
        return mMessage.isFromSelf();
    }

    @Override
    public long getTime() {
        return mMessage.getTime();
    }

    @Override
    public int getFlag() {
        return mMessage.getFlag();
    }

    @Override
    public String getContentEncoding() {
        return mMessage.getContentEncoding();
    }

    @Override
    public String getRawMessage() {
        return mMessage.getRawMessage();
    }

    /**
     * Messages of others notify; one's own (sent from another device) do not.
     */
    @Override
    public boolean isNeedNotify() {
        return !mMessage.isFromSelf();
    }

    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }

    @Override
    public void setRecallFlag(int recallFlag) {
        mMessage.setRecallFlag(recallFlag);
    }

    @Override
    public int getRecallFlag() {
        return mMessage.getRecallFlag();
    }

    /**
     * Ordered by time, then by message id.
     */
    @Override
    public int compareTo(@NonNull ISDPMessage another) {
        int byTime = Long.compare(getTime(), another.getTime());
        return byTime != 0 ? byTime : Long.compare(getMsgId(), another.getMsgId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SDPMessageImpl)) {
            return false;
        }
        return mMessage != null && mMessage.equals(((SDPMessageImpl<?>) o).mMessage);
    }

    @Override
    public int hashCode() {
        return mMessage != null ? mMessage.hashCode() : 0;
    }

    @Override
    public String toString() {
        return mMessage != null ? getSendContent() : "null";
    }
}
