/*
 * Shows a control that lets the user switch from audio-only playback back to video. It starts
 * hidden and listens on EventBus, from load to unload, for the track-type event posted at play
 * start. It appears only when the media has video and the cached setting says audio mode.
 * Mode-change callbacks and a click also show or hide it. Taps arriving through the gesture layer
 * are hit-tested against the control's screen bounds and forwarded as clicks.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.core.listener.OnGestureListener;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 切换音频播放模式
 */
public class CourseOnlyAudioPlugin extends PlayModePlugin implements View.OnClickListener,
        OnGestureListener {
    /**
     * Bound in onBindView, so the gesture hit test needs that to have run first.
     */
    private TextView tvSwitch;

    public CourseOnlyAudioPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        hide();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvSwitch.setOnClickListener(this);
    }

    @ReceiveEvents(name = "com.nd.ele.android.lesson.videoTypeNotify")
    private void initView(boolean containVideo) {
        // Audio-only media never shows the control, because there is no video to switch to.
        if (containVideo && SettingCacheHelper.isAudioMode()) {
            show();
        } else {
            hide();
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
    public void onVideoModeChange() {
        hide();
    }

    @Override
    public void onAudioModeChange() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch) {
            // Switches to video and hides the control at once, without waiting for
            // onVideoModeChange.
            setVideoMode();
            hide();
        }
    }

    @Override
    public void onGestureStart(MotionEvent e) {

    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        // Raw coordinates are screen-based, matching getLocationOnScreen below.
        float rawX = e.getRawX();
        float rawY = e.getRawY();

        int[] tvSwitchPosition = new int[2];
        tvSwitch.getLocationOnScreen(tvSwitchPosition);

        float left = tvSwitchPosition[0];
        float top = tvSwitchPosition[1];
        int width = tvSwitch.getWidth();
        int height = tvSwitch.getHeight();

        // touch is in switch view
        if (rawX > left && rawX < left + width && rawY > top && rawY < top + height) {
            tvSwitch.performClick();
        }
        // Returns false whether or not the tap hit the control.
        return false;
    }

    @Override
    public void onGestureEnd(MotionEvent e) {

    }
}
