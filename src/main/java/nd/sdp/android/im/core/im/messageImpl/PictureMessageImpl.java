package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

/**
 * 图片消息
 */
public class PictureMessageImpl extends SDPMessageImpl<ImageBody> implements IPictureMessage {

    private IPictureFile mPicture;

    public PictureMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public IPictureFile getOriPicture() {
        if (mPicture == null && getBody() != null) {
            mPicture = new PictureFileImpl(getBody());
        }
        return mPicture;
    }
}
