/*
 * Enforces the end of the free trial by showing an overlay with a tip and pausing playback once
 * the video position reaches the trial length. The check runs when the view binds, on every
 * position change and before every seek. The VideoInfo is read from the player's arguments the
 * first time it is found and is then cached in a field.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class CourseVideoExperiencePlugin extends VideoPlugin {

    private RelativeLayout experience;
    private TextView tip;
    /**
     * Read lazily from the player's arguments; once it is non-null it is never read again.
     */
    private VideoInfo resource;

    public CourseVideoExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        tip = (TextView) findViewById(R.id.tv_tip);

        refreshExperienceTip(getVideoPlayer().getVideoEngine().getVideoController().getTime());
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        refreshExperienceTip(getVideoPlayer().getVideoEngine().getVideoController().getTime());
    }

    @Override
    public boolean onBeforeVideoSeek(long pos) {
        // The result is returned as the seek hook's result, true when the target is at or past the
        // trial end; a seek to 75000 ms in a 60-second trial pauses playback and returns true.
        return refreshExperienceTip(pos);
    }

    /**
     * 刷新体验时间提示
     *
     * @return 是否已达体验时间
     */
    private boolean refreshExperienceTip(long time) {
        // Before onBindView has run there is no overlay to show, so the trial is reported as not
        // reached.
        if (experience == null) {
            return false;
        }
        // The overlay is hidden first, so a seek back below the limit clears it.
        experience.setVisibility(View.GONE);
        if (resource == null) {
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle != null) {
                resource = (VideoInfo) bundle.getSerializable(VideoInfo.class.getSimpleName());
            }
        }

        // A trial length of zero or less means the video has no trial limit.
        if (resource == null || resource.getExperiencePos() <= 0) {
            return false;
        }
        //体验时间反馈
        if (time >= resource.getExperiencePos() * 1000) {
            experience.setVisibility(View.VISIBLE);
            // A custom end-of-trial tip from VideoInfo takes priority over the default string.
            if (TextUtils.isEmpty(resource.getExperienceEndTip())) {
                tip.setText(R.string.efv_experience_finish_sign_tip);
            } else {
                tip.setText(resource.getExperienceEndTip());
            }
            pause();

            return true;
        } else {
            return false;
        }
    }
}
