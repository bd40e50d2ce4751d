package nd.sdp.android.im.sdk.im.message;

/**
 * 上传到服务端的应答控制消息
 */
public interface IControlMessage_UploadToServerResponse extends IControlMessage {
    int getErrorCode();

    String getErrorDesc();
}
