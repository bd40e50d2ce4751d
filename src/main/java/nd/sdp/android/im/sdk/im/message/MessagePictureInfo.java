/*
 * Extends the file metadata with picture width and height, both 0 until set. MessageFactory uses
 * it for picture messages, link images and video thumbnails.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于标注图片的全局数据类
 */
public class MessagePictureInfo extends MessageFileInfo implements IMessagePictureInfo {

    /**
     * 图片宽度
     */
    public int width;

    /**
     * 图片高度
     */
    public int height;

    public MessagePictureInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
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
