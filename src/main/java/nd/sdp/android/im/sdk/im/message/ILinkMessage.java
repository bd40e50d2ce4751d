package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;

/**
 * 链接消息
 */
public interface ILinkMessage extends ISDPMessage {
    String getUrl();

    String getTitle();

    String getSummary();

    /**
     * @return 来源
     */
    String getFrom();

    /**
     * @return 引用图片，可能为 null
     */
    IPictureFile getPictureFile();
}
