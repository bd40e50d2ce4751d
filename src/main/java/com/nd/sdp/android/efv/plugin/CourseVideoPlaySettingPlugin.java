/*
 * Play-mode settings panel with an audio-only toggle and an auto-play toggle, whose states are
 * kept in SettingCacheHelper. Clicking audio-only asks the player to switch mode. The mode-change
 * callbacks then update the toggle, its accessibility text and the cache, so the UI follows the
 * actual mode rather than the click. initView is also an EventBus receiver for the lesson's
 * video-type notice, which is why the plugin registers in onLoad and unregisters in onUnLoad. The
 * cache is cleared when the app is destroyed.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class CourseVideoPlaySettingPlugin extends PlayModePlugin implements View.OnClickListener {

    private View line;
    private TextView tvOnlyAudio;
    private TextView tvAutoPlay;

    public CourseVideoPlaySettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tvOnlyAudio = (TextView) view.findViewById(R.id.tv_only_audio);
        tvAutoPlay = (TextView) view.findViewById(R.id.tv_auto_play);
        line = view.findViewById(R.id.line);

        tvOnlyAudio.setOnClickListener(this);
        tvAutoPlay.setOnClickListener(this);
        //初始化配置缓存的状态
        initView(SettingCacheHelper.isContainVideo());
        initItems();
    }

    private void initItems() {
        // The auto-play row and its divider are hidden, but the row's selection is still restored
        // from the cache.
        line.setVisibility(View.GONE);
        tvAutoPlay.setVisibility(View.GONE);

        tvAutoPlay.setSelected(SettingCacheHelper.isAutoPlay());
    }

    /**
     * Called directly from onBindView and by the EventBus for this event; before binding,
     * tvOnlyAudio is null and the call changes nothing.
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean isContainVideo){
        if (tvOnlyAudio != null) {
            // Audio-only is enabled only when the content has a video track, and its selection
            // always comes back from the cache.
            if(isContainVideo){
                tvOnlyAudio.setEnabled(true);
            }else{
                tvOnlyAudio.setEnabled(false);
            }
            tvOnlyAudio.setSelected(SettingCacheHelper.isAudioMode());
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_only_audio) {
            // The selected state means audio mode is active, so a click asks for the opposite
            // mode; the state itself changes later in the mode-change callbacks.
            if (tvOnlyAudio.isSelected()) {
                setVideoMode();
            } else {
                setAudioMode();
            }

        } else if (i == R.id.tv_auto_play) {
            // Auto-play has no player callback, so the toggle flips locally and the new value is
            // written straight to the cache.
            tvAutoPlay.setSelected(!tvAutoPlay.isSelected());
            SettingCacheHelper.setIsAutoPlay(tvAutoPlay.isSelected());

        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Clearing here makes the next session start again from the default settings.
        SettingCacheHelper.clearCache();
    }

    @Override
    public void onVideoModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(false);
            // The content description names the mode that a tap would switch to, here audio-only.
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.efv_audio_only));
        }
        SettingCacheHelper.setIsAudioMode(false);

    }

    @Override
    public void onAudioModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(true);
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.efv_video_mode));
        }
        SettingCacheHelper.setIsAudioMode(true);
        // Switching into audio mode resumes playback if the player was paused.
        VideoState videoState = getVideoPlayer().getVideoState();
        if (videoState == VideoState.Pause) {
            play();
        }

    }
}
