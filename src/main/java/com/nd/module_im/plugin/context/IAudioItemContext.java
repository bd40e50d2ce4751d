package com.nd.module_im.plugin.context;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Keep;

/**
 * What a plugin may use of an audio message row (the row's message, progress and read tip, and its views).
 */
@Keep
public interface IAudioItemContext extends IChatItemContext {

    RelativeLayout getAudioContentView();

    TextView getDurationView();

    ImageView getVoiceView();

    ImageView getVoiceAnimationView();
}
