package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IControlMessage_UploadToServerResponse;

/**
 * 上传到服务端的应答
 */
public class ControlMessageImpl_UploadToServerResponse extends ControlMessageImpl<ControlBody_UploadToServerResponse>
        implements IControlMessage_UploadToServerResponse {

    public ControlMessageImpl_UploadToServerResponse(IMMessage message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return getBody() == null ? 0 : getBody().getErrorCode();
    }

    @Override
    public String getErrorDesc() {
        return getBody() == null ? null : getBody().getErrorDesc();
    }
}
