package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * 视频消息：视频文件加封面图
 */
public class VideoMessageImpl extends SDPMessageImpl<VideoMessageBody> implements IVideoMessage {

    public VideoMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public IVideoFile getVideoFile() {
        VideoMessageBody body = getBody();
        return body == null || body.getVideoBody() == null ? null : new VideoFileImpl(body.getVideoBody());
    }

    @Override
    public IPictureFile getThumb() {
        VideoMessageBody body = getBody();
        return body == null || body.getImageBody() == null ? null : new PictureFileImpl(body.getImageBody());
    }
}
