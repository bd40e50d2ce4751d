package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;

/**
 * 用于标注视频的全局数据类
 */
public class MessageVideoInfo extends MessageFileInfo implements IMessageVideoInfo {

    /** 视频长度（秒） */
    public int duration;
    /** 视频宽度 */
    public int width;
    /** 视频高度 */
    public int height;

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
