package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;

/**
 * 链接消息
 */
public class LinkMessageImpl extends SDPMessageImpl<LinkMessageBody> implements ILinkMessage {

    public LinkMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getUrl() {
        return getBody() == null ? null : getBody().getUrl();
    }

    @Override
    public String getTitle() {
        return getBody() == null ? null : getBody().getTitle();
    }

    @Override
    public String getSummary() {
        return getBody() == null ? null : getBody().getSummary();
    }

    @Override
    public String getFrom() {
        return getBody() == null ? null : getBody().getFrom();
    }

    @Override
    public IPictureFile getPictureFile() {
        LinkMessageBody body = getBody();
        return body == null || body.getImageBody() == null ? null : new PictureFileImpl(body.getImageBody());
    }
}
