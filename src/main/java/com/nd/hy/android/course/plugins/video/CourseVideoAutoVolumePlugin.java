/*
 * Adds a mute toggle button to the video player that appears only when the video's platform
 * resource is flagged for auto-play. In that mode onCreated mutes the player at start-up, and the
 * button then switches between silence and the player's own volume. The button is shown while the
 * player's toolbar is hidden and hidden while the toolbar is shown. Fullscreen brings the sound
 * back while the button is still in mute mode. Volume is changed only through the MediaPlayer of
 * an MPEngine; other engines are left as they are.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.system.Volume;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.mp.MPEngine;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 插件【视频自动播放时调节音量】
 */
public class CourseVideoAutoVolumePlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener, OnFullScreenListener {

    private ImageButton mBtn;
    /**
     * Starts true because onCreated mutes the player in auto-play mode; onClick applies the
     * opposite state first and only then flips this flag.
     */
    private boolean isMuteMode = true;
    /**
     * Read once in onCreated and used by setVolume as the divisor that turns the player's volume
     * into a 0..1 MediaPlayer gain.
     */
    private int maxVolume;
    /**
     * True only when auto_play_mode is set; the toolbar and fullscreen handlers do nothing unless
     * it is set.
     */
    private boolean isNeedShow;

    public CourseVideoAutoVolumePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        maxVolume = new Volume(getContext()).getMaxVolume();

        // 非自动播放模式禁用本插件
        Bundle arguments = getVideoPlayer().getArguments();
        if (arguments != null) {

            // 平台资源信息
            PlatformResource platformResource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            // The key must be present and its value must unbox to true; a missing key, or no
            // resource, falls through to hide().
            if (platformResource != null && platformResource.getExData().containsKey("auto_play_mode") && (Boolean) platformResource.getExData().get("auto_play_mode")) {
                isNeedShow = true;
                // Announces the toolbar as hidden for this app id, which matches the button being
                // shown in the next step.
                NotificationService.get(getAppId()).onToolBarStateChanged(false);
                show();
                setMute();
                return;
            }
        }
        // Reached for missing arguments, a missing resource or auto-play not being enabled; the
        // button stays hidden and the volume is not touched.
        hide();


    }

    private void initView() {
        mBtn = (ImageButton) findViewById(R.id.btn_auto_volume);
        mBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // In mute mode a click restores the volume and shows the "open" icon; otherwise it mutes
        // and shows the "close" icon.
        if (isMuteMode) {
            mBtn.setImageResource(R.drawable.ele_course_icon_volume_open);
            setVolume();
        } else {
            mBtn.setImageResource(R.drawable.ele_course_icon_volume_close);
            setMute();
        }
        isMuteMode = !isMuteMode;
    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarStateChanged(boolean isShow) {
        // Keeps the button's visibility opposite to the toolbar's: it is visible only while the
        // toolbar is hidden.
        if (isNeedShow) {
            if (isShow) {
                hide(); // 屏蔽控制栏引起的"show"事件
            } else {
                show(); // 屏蔽控制栏引起的"hide"事件
            }
        }
    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onBeforeFullScreen(boolean becomesFullScreen) {
        if (isNeedShow) {
            // Entering fullscreen in mute mode turns sound on, and leaving fullscreen mutes again;
            // isMuteMode and the icon are unchanged, so the mute applies only outside fullscreen.
            if (becomesFullScreen && isMuteMode) {
                setVolume();
            }
            if (!becomesFullScreen && isMuteMode) {
                setMute();
            }
        }


    }

    private void setMute() {
        AbsVideoEngine videoEngine = getVideoPlayer().getVideoEngine();
        if (videoEngine instanceof MPEngine) {
            MPEngine mpEngine = (MPEngine) videoEngine;
            mpEngine.getMediaPlayer().setVolume(0, 0);
        }
    }

    private void setVolume() {
        AbsVideoEngine videoEngine = getVideoPlayer().getVideoEngine();
        if (videoEngine instanceof MPEngine) {
            MPEngine mpEngine = (MPEngine) videoEngine;
            int currentVolume = getVideoPlayer().getVolume();
            // Scales the player's volume to a gain between 0 and 1, e.g. current 7 with max 15
            // gives 7/15 ≈ 0.467 on both channels.
            float vol = ((float) currentVolume * 1.0f / (float) maxVolume);
            mpEngine.getMediaPlayer().setVolume(vol, vol);
        }
    }
}
