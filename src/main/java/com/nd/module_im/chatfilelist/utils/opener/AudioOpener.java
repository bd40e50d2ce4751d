/*
 * Plays a chat voice clip when the path ends in ".amr" (case-sensitive) and names an existing
 * local file, using a player callback tied to the proximity sensor.
 */
package com.nd.module_im.chatfilelist.utils.opener;

import android.content.Context;

import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * 聊天语音播放
 */
public class AudioOpener {

    public AudioOpener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打开语音
     *
     * @return true:为语音并且打开了语音播放 false:不是语音文件
     */
    public boolean openAudio(Context context, String uri) {
        // The path is checked as a plain file path, so only a local file that exists is treated as
        // audio.
        boolean isAudio = uri.endsWith(".amr") && new File(uri).exists();
        if (isAudio) {
            try {
                AudioRecordManager.play(context, new AudioRecordPlayerConfig.Builder(context)
                        .setAudioRecordPlayerCallback(new SensorPlayerCallback(context)).setFilePath(uri).build());
            } catch (Exception e) {
                // Playback errors are only printed; the method still returns true, so openFile
                // does not try another opener.
                e.printStackTrace();
            }
        }

        return isAudio;
    }
}
