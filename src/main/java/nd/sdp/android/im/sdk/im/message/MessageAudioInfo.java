/*
 * Adds an audio duration to the file fields inherited from MessageFileInfo.
 * MessageFactory.createAudioMessageByMd5 takes it to build an audio message from file info instead
 * of from a local path.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于标注音频的全局数据类
 */
public class MessageAudioInfo extends MessageFileInfo implements IMessageAudioInfo {

    /**
     * 音频长度
     */
    public int duration ;

    public MessageAudioInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getDuration() {
        return duration;
    }

}
