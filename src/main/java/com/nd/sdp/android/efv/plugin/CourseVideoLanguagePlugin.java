/*
 * Builds the audio-language picker from the player's video list and switches the audio track when
 * the user picks another language. onCreated reduces the videos to distinct audio indexes with a
 * language name, and onBindView turns each into a radio button. The button id and its tag both
 * hold the audio index. A change of selection updates the shared current audio index in
 * VideoCategoryHelper and sends the old and new category keys to the NotificationService. It also
 * reports the chosen language to behavior collection.
 */
package com.nd.sdp.android.efv.plugin;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {
    /**
     * Holds one radio button for each distinct audio index, or one disabled "no option" button
     * when none qualify.
     */
    private RadioGroup mRadioGroup;

    public CourseVideoLanguagePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Dedupes by audio index, keeping the first language seen; videos (0,"zh"), (0,"zh"),
        // (1,"en") and (-1,"fr") give audioList [0,1] and titleList ["zh","en"].
        List<Video> videoList = getVideoPlayer().getVideoList();
        List<Integer> audioList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (videoList != null) {
            int temp;
            for (Video video : videoList) {
                temp = video.getAudioIndex();
                //如果有视频文件，没有同语言类型的音频文件，没法切换这种语言
                if (-1 != temp
                    && !TextUtils.isEmpty(video.getLanguage())
                    && !audioList.contains(temp)) {
                    audioList.add(temp);
                    titleList.add(video.getLanguage());
                }
            }
        }

        // audioList and titleList are kept the same length, with entries at the same position
        // belonging together, and onBindView depends on that.
        onBindView(audioList, titleList);
    }

    private void onBindView(List<Integer> audioList, List<String> titleList) {
        // Without a context nothing can be inflated, so the picker stays empty.
        if (getContext() == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        Video playVideo;
        TextView mTvContext = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);

        View vLine = findViewById(R.id.v_line);
        vLine.setVisibility(View.GONE);

        // With no usable audio track, a single disabled item is shown and no listener is attached,
        // so nothing can be switched.
        if (audioList.isEmpty()) {
            View childItemView = layoutInflater.inflate(R.layout.efv_vd_setting_common_item, null);
            RadioButton tv = (RadioButton) childItemView.findViewById(R.id.rb_child_item);
            tv.setText(getContext().getString(R.string.plt_vd_no_option));
            tv.setEnabled(false);
            mRadioGroup.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            for (int i = 0; i < audioList.size(); i++) {
                View childItemView = layoutInflater.inflate(R.layout.efv_vd_setting_common_item, null);
                RadioButton tv = (RadioButton) childItemView.findViewById(R.id.rb_child_item);
                tv.setText(titleList.get(i));
                // The audio index is used as the view id, which is how onCheckedChanged later
                // matches checkedId back to the button.
                tv.setId(audioList.get(i));
                tv.setTag(R.id.tag_audio_index, audioList.get(i));
                tv.setTag(R.id.tag_language, titleList.get(i));
                mRadioGroup.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                playVideo = getVideo();
                // The button for the audio that is playing now starts checked, and that index is
                // recorded as current so later category keys start from it.
                if (playVideo != null && playVideo.getAudioIndex() == audioList.get(i)) {
                    tv.setChecked(true);
                    VideoCategoryHelper.setCurAudioIndex(playVideo.getAudioIndex());
                }
            }
            // The listener is attached only after the loop, so the initial setChecked does not
            // fire onCheckedChanged or send a notification.
            mRadioGroup.setOnCheckedChangeListener(this);
        }

        mTvContext.setText(layoutInflater.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View itemView = group.getChildAt(i);
            if (itemView.getId() == checkedId && getVideo() != null) {
                // The "before" key must be built from the old index before setCurAudioIndex
                // replaces it; the quality id stays the same in both keys.
                int audioIndex = VideoCategoryHelper.getCurAudioIndex();
                int qualityId = VideoCategoryHelper.getCurQualityId();
                String beforeCate = VideoCategoryHelper.getMapKey(qualityId, audioIndex);

                int afterAudioIndex = (int) itemView.getTag(R.id.tag_audio_index);
                VideoCategoryHelper.setCurAudioIndex(afterAudioIndex);

                String afterCate = VideoCategoryHelper.getMapKey(qualityId, afterAudioIndex);
                // The NotificationService receives both keys, for example quality q with audio 0
                // changing to quality q with audio 1.
                NotificationService.get(getAppId()).onVideoCateChanged(beforeCate, afterCate);

                String language = (String) itemView.getTag(R.id.tag_language);
                BehaviorCollectionUtil.INSTANCE.onVideoLanguage("e101_video_lang", language);
            }
        }
    }
}
