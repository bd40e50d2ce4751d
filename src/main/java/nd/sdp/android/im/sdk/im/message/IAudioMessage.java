package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IAudioFile;

/**
 * 语音消息
 */
public interface IAudioMessage extends ISDPMessage {
    /**
     * @return 语音文件
     */
    IAudioFile getAudioFile();
}
