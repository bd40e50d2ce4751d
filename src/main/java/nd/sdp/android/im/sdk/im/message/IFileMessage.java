package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.ISDPFile;

/**
 * 文件消息
 */
public interface IFileMessage extends ISDPMessage {
    /**
     * @return 文件
     */
    ISDPFile getFile();
}
