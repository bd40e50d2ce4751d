/*
 * Builds a language picker from the audio tracks of the player's video list and switches track
 * when the user picks one. onCreated collects one entry per distinct audio index that has a
 * non-empty language, in list order. The private onBindView fills the radio group, checks the
 * entry that matches the playing video and records that index in VideoCategoryHelper.
 * onCheckedChanged stores the new index in VideoCategoryHelper and passes the old and new category
 * keys, each built from the quality id and an audio index, to NotificationService.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频切换语言
 */
public class CourseVideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds one radio button per language, and each button's id is its audio index.
     */
    private RadioGroup mRadioGroup;

    public CourseVideoLanguagePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        //获取视频信息
        List<Video> videoList = getVideoPlayer().getVideoList();
        // These two lists run in parallel: the same position pairs an audio index with its
        // language.
        List<Integer> audioIndexList = new ArrayList<>();
        List<String> languageList = new ArrayList<>();
        if (videoList != null) {
            for (Video video : videoList) {
                int audioIndex = video.getAudioIndex();
                //audioIndex==-1或者语言为空时，视频无法切换语言，那么不展示
                if (-1 != audioIndex && !TextUtils.isEmpty(video.getLanguage()) && !audioIndexList.contains(audioIndex)) {
                    //一个音轨对应多个清晰度，这里只保留一个语言选项
                    audioIndexList.add(audioIndex);
                    // Only the first video seen for each index supplies its language. Videos with
                    // (0, "zh"), (0, "zh") and (1, "en") give indexes [0, 1] and languages ["zh",
                    // "en"].
                    languageList.add(video.getLanguage());
                }
            }
        }
        //查找视图，初始化
        onBindView(audioIndexList, languageList);
    }

    /**
     * 初始化视图
     *
     * @param audioIndexList 视频所有的音轨索引
     * @param languageList   音轨索引对应的语言
     */
    private void onBindView(List<Integer> audioIndexList, List<String> languageList) {
        // Without a context nothing is inflated, and mRadioGroup stays unset.
        if (getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView mTvContext = findViewById(R.id.tv_content);
        mRadioGroup = findViewById(R.id.rg_child_item_container);

        View vLine = findViewById(R.id.v_line);
        // The divider is hidden in both branches.
        vLine.setVisibility(View.GONE);
        if (audioIndexList.isEmpty()) {
            // With no switchable track, a single disabled entry is shown and no listener is
            // attached, so it cannot trigger a switch.
            View itemView = inflater.inflate(R.layout.efv_af_vd_setting_common_item, null);
            RadioButton mRbItem = itemView.findViewById(R.id.rb_child_item);
            mRbItem.setText(getContext().getString(R.string.plt_vd_no_option));
            mRbItem.setEnabled(false);
            mRadioGroup.addView(mRbItem, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            for (int i = 0; i < audioIndexList.size(); i++) {
                View itemView = inflater.inflate(R.layout.efv_af_vd_setting_common_item, null);
                RadioButton mRbItem = itemView.findViewById(R.id.rb_child_item);
                mRbItem.setText(languageList.get(i));
                // The id is set to the audio index so that onCheckedChanged can match checkedId
                // back to a button.
                mRbItem.setId(audioIndexList.get(i));
                // The tags carry the index and the language that onCheckedChanged reads back.
                mRbItem.setTag(R.id.tag_audio_index, audioIndexList.get(i));
                mRbItem.setTag(R.id.tag_language, languageList.get(i));
                mRadioGroup.addView(mRbItem, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // If no video is playing, no button is checked and the helper's index is not set.
                Video playVideo = getVideo();
                if ((playVideo != null) && (playVideo.getAudioIndex() == audioIndexList.get(i))) {
                    // The button is checked before the listener is attached below, so the initial
                    // selection does not fire a track switch.
                    mRbItem.setChecked(true);
                    //set default audio index
                    VideoCategoryHelper.setCurAudioIndex(playVideo.getAudioIndex());
                }
            }
            mRadioGroup.setOnCheckedChangeListener(this);
        }
        mTvContext.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the child whose id equals checkedId. Nothing happens while getVideo returns null.
        for (int i = 0; i < group.getChildCount(); i++) {
            if ((group.getChildAt(i).getId() == checkedId) && (getVideo() != null)) {
                //音轨切换
                int oldAudioId = VideoCategoryHelper.getCurAudioIndex();
                int qualityId = VideoCategoryHelper.getCurQualityId();
                String oldCategory = VideoCategoryHelper.getMapKey(qualityId, oldAudioId);

                int newAudioId = (int) group.getChildAt(i).getTag(R.id.tag_audio_index);
                VideoCategoryHelper.setCurAudioIndex(newAudioId);

                String newCategory = VideoCategoryHelper.getMapKey(qualityId, newAudioId);
                NotificationService.get(getAppId()).onVideoCateChanged(oldCategory, newCategory);

                //行为分析
                String language = (String) group.getChildAt(i).getTag(R.id.tag_language);
                // Reports the chosen language string to behaviour collection under a fixed event
                // name.
                BehaviorCollectionUtil.INSTANCE.onVideoLanguage("e101_video_lang", language);
            }
        }
    }
}
