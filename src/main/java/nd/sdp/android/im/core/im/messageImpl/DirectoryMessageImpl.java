package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;

/**
 * 网盘目录消息
 */
public class DirectoryMessageImpl extends SDPMessageImpl<DirectoryMessageBody> implements IDirectoryMessage {

    public DirectoryMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getDentryId() {
        return getBody() == null ? null : getBody().getDentryId();
    }

    @Override
    public String getName() {
        return getBody() == null ? null : getBody().getName();
    }

    @Override
    public String getUrl() {
        return getBody() == null ? null : getBody().getUrl();
    }
}
