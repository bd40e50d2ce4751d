package nd.sdp.android.im.sdk.im.file;

/**
 * 语音文件
 */
public interface IAudioFile extends ISDPFile {
    /**
     * @return 语音时长（秒）
     */
    int getDuration();
}
