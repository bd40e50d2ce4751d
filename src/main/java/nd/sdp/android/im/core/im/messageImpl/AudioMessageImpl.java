package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.AudioFileImpl;
import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;

/**
 * 语音消息
 */
public class AudioMessageImpl extends SDPMessageImpl<AudioBody> implements IAudioMessage {

    private IAudioFile mAudio;

    public AudioMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public IAudioFile getAudioFile() {
        if (mAudio == null && getBody() != null) {
            mAudio = new AudioFileImpl(getBody());
        }
        return mAudio;
    }
}
