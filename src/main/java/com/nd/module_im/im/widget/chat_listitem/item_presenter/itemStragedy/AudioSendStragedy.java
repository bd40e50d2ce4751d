package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.AudioPresenter;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A voice message this side sent: its local audio file is played.
 */
public class AudioSendStragedy implements IAudioStragedy {

    protected final AudioPresenter.View mView;

    public AudioSendStragedy(AudioPresenter.View view) {
        mView = view;
    }

    @Override
    public void start(ISDPMessage message, Context context) {
        if (!(message instanceof IAudioMessage)) {
            return;
        }
        IAudioFile file = ((IAudioMessage) message).getAudioFile();
        String path = file == null ? null : file.getLocalPath();
        if (TextUtils.isEmpty(path) && file != null) {
            path = file.getPath();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        AudioRecordManager.play(context, new AudioRecordPlayerConfig.Builder(context).setFilePath(path).build());
    }

    @Override
    public void stop(Context context) {
        AudioRecordManager.stopPlayer();
    }
}
