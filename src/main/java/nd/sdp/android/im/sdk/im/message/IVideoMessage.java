package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

/**
 * 视频消息
 */
public interface IVideoMessage extends ISDPMessage {
    /**
     * @return 视频文件
     */
    IVideoFile getVideoFile();

    /**
     * @return 视频封面图
     */
    IPictureFile getThumb();
}
