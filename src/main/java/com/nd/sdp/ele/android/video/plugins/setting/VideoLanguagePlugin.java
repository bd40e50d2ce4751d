/*
 * Builds the audio-language choices in the video settings panel and reports the user's pick.
 * onCreated collects one entry per distinct audio index from the player's video list. onBindView
 * inflates one radio button per entry into the shared container, or a single disabled placeholder
 * when there are none. onCheckedChanged turns the chosen button back into a category key and
 * notifies NotificationService and the behavior tracker. Each button's id is its audio index,
 * which is how a checked id is matched back to its view.
 */
package com.nd.sdp.ele.android.video.plugins.setting;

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
 * 播放语言
 */
public class VideoLanguagePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onBindView; onCheckedChanged receives the group as a parameter instead of reading
     * this field.
     */
    private RadioGroup mRadioGroup;

    /**
     * 创建插件加载对象
     *
     * @param context the context
     * @param entry   the entry
     */
    public VideoLanguagePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Without a player nothing is bound, so the title and buttons stay as the layout left
        // them.
        if (null != getVideoPlayer()) {
            List<Video> videoList = getVideoPlayer().getVideoList();
            List<Integer> audioList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();

            int temp;
            if (null != videoList) {
                // Example: videos with (audio index, language) of (0,"en"), (0,"en"), (1,"zh") and
                // (-1,"fr") give audioList [0,1] and titleList ["en","zh"]. Both lists grow
                // together, so position i in one always matches position i in the other.
                for (Video video : videoList) {
                    temp = video.getAudioIndex();
                    // Entries with index -1 or an empty language are skipped. For a repeated index
                    // only the first language seen is kept.
                    if (-1 != temp && !TextUtils.isEmpty(video.getLanguage())) {
                        if (!audioList.contains(temp)) {
                            audioList.add(temp);
                            titleList.add(video.getLanguage());
                        }
                    }
                }
            }

            onBindView(audioList, titleList);
        }
    }

    private void onBindView(List<Integer> audioList, List<String> titleList) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        TextView mTvContext = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        if (!audioList.isEmpty()) {
            for (int i = 0; i < audioList.size(); i++) {
                // Inflated without a parent, so only the button found inside is added to the
                // group.
                View itemView = layoutInflater.inflate(R.layout.plt_vd_setting_common_item, null);
                RadioButton audioItem = (RadioButton) itemView.findViewById(R.id.rb_child_item);
                audioItem.setText(titleList.get(i));
                // The audio index serves as the view id so onCheckedChanged can match checkId
                // against child ids; it is also stored as a tag for reading back.
                audioItem.setId(audioList.get(i));
                audioItem.setTag(R.id.tag_audio_index, audioList.get(i));
                audioItem.setTag(R.id.tag_language, titleList.get(i));

                // Each button gets the configured item width and the group's full height.
                mRadioGroup.addView(audioItem,
                        layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.plt_vd_setting_item_width),
                        ViewGroup.LayoutParams.MATCH_PARENT);

                Video playVideo = this.getVideo();
                // The current video's button is checked before the listener is attached at the end
                // of the loop, so this initial selection does not fire onCheckedChanged.
                if (null != playVideo && playVideo.getAudioIndex() == audioList.get(i)) {
                    audioItem.setChecked(true);
                }
            }
            mRadioGroup.setOnCheckedChangeListener(this);
        } else {
            View itemView = layoutInflater.inflate(R.layout.plt_vd_setting_common_item, null);
            RadioButton audioItem = (RadioButton) itemView.findViewById(R.id.rb_child_item);
            // The placeholder is disabled and no listener is attached in this branch, so it can
            // never produce a change event.
            audioItem.setText(getContext().getString(R.string.plt_vd_no_option));
            audioItem.setEnabled(false);
            mRadioGroup.addView(audioItem,
                    layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.plt_vd_setting_item_width),
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mTvContext.setText(layoutInflater.getContext().getResources().getString(R.string.plt_vd_settings_audio));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View itemView = radioGroup.getChildAt(i);
            // Only the child whose id equals checkId acts, and only while a video is loaded.
            if (itemView.getId() == checkId && null != getVideo()) {
                int audioIndex = VideoCategoryHelper.getCurAudioIndex();
                int qualityId = VideoCategoryHelper.getCurQualityId();
                // The before key combines the current quality and audio index. The after key keeps
                // the same quality and swaps in the chosen button's audio index.
                String beforeCate = VideoCategoryHelper.getMapKey(qualityId, audioIndex);
                audioIndex = (Integer) itemView.getTag(R.id.tag_audio_index);
                String afterCate = VideoCategoryHelper.getMapKey(qualityId, audioIndex);
                NotificationService.get(getAppId()).onVideoCateChanged(beforeCate, afterCate);

                String language = (String) itemView.getTag(R.id.tag_language);
                // Records the chosen language text under a fixed event key.
                BehaviorCollectionUtil.INSTANCE.onVideoLanguage("e101_video_lang", language);
            }
        }
    }
}
