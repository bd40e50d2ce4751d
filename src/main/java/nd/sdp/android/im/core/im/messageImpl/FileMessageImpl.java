package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

/**
 * 文件消息
 */
public class FileMessageImpl extends SDPMessageImpl<FileBody> implements IFileMessage {

    private ISDPFile mFile;

    public FileMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public ISDPFile getFile() {
        if (mFile == null && getBody() != null) {
            mFile = new SDPFileImpl(getBody());
        }
        return mFile;
    }
}
