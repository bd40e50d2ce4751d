package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.CustomMessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;
import nd.sdp.android.im.sdk.im.message.MessageVideoInfo;

/**
 * Creates video messages (the video and its cover picture) from local files or uploaded ones.
 */
public class VideoMessageCreator extends AbstractMessageCreator {

    public VideoMessageCreator fromFileInfo(MessageVideoInfo videoInfo, MessagePictureInfo pictureInfo) throws IMException {
        VideoMessageBody body = new VideoMessageBody();
        try {
            body.initFromInfo(videoInfo, pictureInfo);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        mMessageBuilder = new CustomMessageBuilder(body);
        return this;
    }

    /**
     * The cover picture first, then the video, as the chat passes them (through
     * MessageFactory.createVideoMessage).
     *
     * @param isCompress 是否压缩（由上传时的视频处理决定，这里只记录文件）
     * @param isSaved    视频是否已保存在相册
     */
    public VideoMessageCreator fromPath(String thumbPath, String videoPath, boolean isCompress, boolean isSaved) throws IMException {
        VideoMessageBody body = new VideoMessageBody();
        try {
            body.initFromPath(videoPath, thumbPath);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        mMessageBuilder = new CustomMessageBuilder(body);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        return new VideoMessageImpl(im);
    }
}
