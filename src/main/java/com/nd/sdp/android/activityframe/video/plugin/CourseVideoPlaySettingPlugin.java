/*
 * Settings panel with an audio-only toggle and an auto-play toggle, both backed by
 * SettingCacheHelper. A click on the audio toggle calls the parent's setVideoMode or setAudioMode.
 * The onVideoModeChange and onAudioModeChange callbacks then update the toggle, its content
 * description and the cached mode. initView also receives the videoTypeNotify event while the
 * plugin is registered with EventBus, between onLoad and onUnLoad. Cached settings are cleared
 * when the app is destroyed.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseVideoPlaySettingPlugin extends PlayModePlugin implements View.OnClickListener {

    private TextView tvOnlyAudio;
    private TextView tvAutoPlay;
    private View line;

    public CourseVideoPlaySettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View pluginRootView) {
        super.onBindView(pluginRootView);

        tvOnlyAudio = (TextView) pluginRootView.findViewById(R.id.tv_only_audio);
        tvAutoPlay = (TextView) pluginRootView.findViewById(R.id.tv_auto_play);
        line = pluginRootView.findViewById(R.id.line);

        tvOnlyAudio.setOnClickListener(this);
        tvAutoPlay.setOnClickListener(this);

        // 根据是否包含视频初始化纯音频模式选项
        initView(SettingCacheHelper.isContainVideo());

        initItems();
    }

    private void initItems() {
        line.setVisibility(View.GONE);
        //自动播放下一集
        tvAutoPlay.setVisibility(View.GONE);
        // The row is hidden, but its selection still mirrors the cached value.
        tvAutoPlay.setSelected(SettingCacheHelper.isAutoPlay());
    }

    /**
     * Also invoked through EventBus for the named event. Before onBindView runs, tvOnlyAudio is
     * null and the call does nothing.
     */
    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean IsVideo) {
        if (tvOnlyAudio != null) {
            if (IsVideo) {
                tvOnlyAudio.setEnabled(true);
            } else {
                tvOnlyAudio.setEnabled(false);
            }
            // Selection comes from the cache whether or not the toggle is enabled.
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
        int id = v.getId();
        if (id == R.id.tv_only_audio) {
            // Selected means audio mode is on, so a click switches back to video. The toggle's
            // look is updated in the mode callbacks, not here.
            if (tvOnlyAudio.isSelected()) {
                setVideoMode();
            } else {
                setAudioMode();
            }
        } else if (id == R.id.tv_auto_play) {
            // Flips the selection, then stores the new value in the cache.
            tvAutoPlay.setSelected(!tvAutoPlay.isSelected());
            SettingCacheHelper.setIsAutoPlay(tvAutoPlay.isSelected());
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        SettingCacheHelper.clearCache();
    }

    @Override
    public void onVideoModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(false);
            // The description is set to the other mode's string. onAudioModeChange does the
            // reverse.
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.efv_audio_only));
        }
        //设置播放模式为视频
        SettingCacheHelper.setIsAudioMode(false);
    }

    @Override
    public void onAudioModeChange() {
        if (tvOnlyAudio != null) {
            tvOnlyAudio.setSelected(true);
            tvOnlyAudio.setContentDescription(AppContextUtil.getString(R.string.efv_video_mode));
        }
        //设置播放模式为音频
        SettingCacheHelper.setIsAudioMode(true);
        VideoState videoState = getVideoPlayer().getVideoState();
        // When switching to audio, playback resumes only if it was paused. Any other state is left
        // as it is.
        if (videoState == VideoState.Pause) {
            play();
        }
    }

}
