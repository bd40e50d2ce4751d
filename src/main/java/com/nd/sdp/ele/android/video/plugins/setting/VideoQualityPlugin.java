/*
 * Offers video-quality choices in the settings panel and lowers quality automatically when
 * playback stalls. The available qualities are built once from the player's videos, deduplicated
 * and sorted by id, then shown as radio buttons, with an AUTO entry when auto mode is on. Stalls
 * have two triggers: a 10-second timer started before each play that acts if preparation has not
 * finished, and loading callbacks that show the same position for 10 seconds while playing. Both
 * go through checkChange, which steps quality down one level in auto mode or shows a suggestion
 * plugin otherwise. isPreparing and the last-loading fields are the state these callbacks share
 * and reset.
 */
package com.nd.sdp.ele.android.video.plugins.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.AutoChangeQualityUtil;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.common.util.TransformerUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnQualityAutoChangeListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.tools.LastSelectQualityUtil;
import com.nd.sdp.ele.android.video.tools.PluginUtil;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 视频质量
 */
public class VideoQualityPlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener, OnQualityAutoChangeListener, OnVideoCateChangeListener {
    /**
     * Distinct qualities of the video list, ascending by id. It is filled on first need and never
     * cleared, so it reflects the list seen at that moment.
     */
    private List<Quality> qualityListInOrder = new ArrayList<>();
    private RadioGroup mRadioGroup;
    /**
     * Holds at most the most recent timer, because countDown clears it before adding.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * True from a play request or a category change until the player reports prepare or an error;
     * the timer acts only while it is true.
     */
    private boolean isPreparing = true;
    /**
     * Wall-clock time of the baseline loading call, paired with the position below.
     */
    private long lastLoadingTime = -1;
    /**
     * Position at that baseline. Resetting it to -1 makes the next loading call start a new
     * baseline, unless getTime itself returns -1.
     */
    private long lastLoadingPosition = -1;

    /**
     * 创建插件加载对象
     *
     * @param context the context
     * @param entry   the entry
     */
    public VideoQualityPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void onCreated() {
        super.onCreated();
        onBindView();
    }

    private void initQualityList() {
        if (null != getVideoPlayer()) {
            List<Video> videoList = getVideoPlayer().getVideoList();
            Quality tmp;
            if (null != videoList) {
                for (Video video : videoList) {
                    tmp = video.getQuality();
                    if (!qualityListInOrder.contains(tmp)) {
                        qualityListInOrder.add(tmp);
                    }
                }
                // Sorting puts index order equal to id order, which autoChangeQuality relies on
                // when it steps to index minus one. For example, ids 30, 10, 20 become 10, 20, 30.
                Collections.sort(qualityListInOrder, new Comparator<Quality>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public int compare(Quality o1, Quality o2) {
                        return o1.getId() - o2.getId();
                    }
                });
            }
        }
    }

    private void onBindView() {
        if (qualityListInOrder.isEmpty()) {
            initQualityList();
        }
        Quality[] qualities;
        if (AutoChangeQualityUtil.isAutoQuality()) {
            // With exactly one available quality, AUTO is the only button shown. Otherwise AUTO
            // comes first, followed by whichever of the five fixed qualities the videos provide.
            if (1 == qualityListInOrder.size()) {
                qualities = new Quality[]{Quality.AUTO};
            } else {
                qualities = new Quality[]{Quality.AUTO, Quality.Low, Quality.Smooth, Quality.Standard, Quality.HD, Quality.SD};
            }
        } else {
            qualities = new Quality[]{Quality.Low, Quality.Smooth, Quality.Standard, Quality.HD, Quality.SD};
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        TextView mTvContext = (TextView) this.findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) this.findViewById(R.id.rg_child_item_container);

        for (Quality quality : qualities) {
            // Skips qualities the videos lack; AUTO always passes this check.
            if (!qualityListInOrder.contains(quality) && quality != Quality.AUTO) {
                continue;
            }
            // With attachToRoot set to true, inflate returns the group itself, so the lookup below
            // finds the first descendant with rb_child_item. That is the new button only because
            // setId renames each earlier button.
            View layout = layoutInflater.inflate(getRadioBtnLayout(), mRadioGroup, true);
            RadioButton radioButton = (RadioButton) layout.findViewById(R.id.rb_child_item);
            radioButton.setText(layoutInflater.getContext().getResources().getString(quality.getResourceId()));
            radioButton.setId(quality.getId());
            radioButton.setTag(quality);
            // AUTO is checked in auto mode; otherwise the playing video's quality is checked. Both
            // happen before the listener is attached, so they fire no event.
            if (AutoChangeQualityUtil.isAutoQuality() && quality == Quality.AUTO) {
                radioButton.setChecked(true);
            }
            Video playVideo = this.getVideo();
            if (null != playVideo && playVideo.getQuality() == quality && !AutoChangeQualityUtil.isAutoQuality()) {
                radioButton.setChecked(true);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(this);

        mTvContext.setText(layoutInflater.getContext().getResources().getString(R.string.plt_vd_settings_quality));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View itemView = radioGroup.getChildAt(i);
            if (itemView.getId() == checkId && null != getVideo()) {
                int audioIndex = VideoCategoryHelper.getCurAudioIndex();
                int qualityId = VideoCategoryHelper.getCurQualityId();
                String beforeCate = VideoCategoryHelper.getMapKey(qualityId, audioIndex);
                Quality afterQuality = (Quality) itemView.getTag();
                // Choosing AUTO turns on auto mode and stores HD as the last selection but sends
                // no category change. The current stream keeps playing until a stall steps it
                // down.
                if (afterQuality == Quality.AUTO) {
                    AutoChangeQualityUtil.setAutoQuality(true);
                    LastSelectQualityUtil.setLastSelectQuality(Quality.HD);
                } else {
                    AutoChangeQualityUtil.setAutoQuality(false);
                    LastSelectQualityUtil.setLastSelectQuality(afterQuality);
                    // A manual pick notifies only when its id differs from the current quality id,
                    // and it keeps the current audio index.
                    if (afterQuality.getId() != qualityId) {
                        String afterCate = VideoCategoryHelper.getMapKey(afterQuality.getId(), audioIndex);
                        NotificationService.get(getAppId()).onVideoCateChanged(beforeCate, afterCate);
                    }
                }
                // Tracking and the subclass hook run for every pick, AUTO included.
                BehaviorCollectionUtil.INSTANCE.onVideoQuality("e101_video_quality", afterQuality.getId());
                onCustomAfterChange(afterQuality);
            }
        }
    }

    @Override
    public void onVideoLoading(float percent) {
        super.onVideoLoading(percent);
        // Example: a loading call at position 5000 sets the baseline. Later calls at the same
        // position, while playing and 10000 ms or more after it, call checkChange; any other
        // position starts a new baseline. In auto mode checkChange resets the position. In manual
        // mode the baseline stays, so each further call at that position repeats the suggestion.
        if (this.lastLoadingPosition == this.getTime() && null != getVideoPlayer() && getVideoPlayer().getVideoState() == VideoState.Playing) {
            long newTime = System.currentTimeMillis();
            if (newTime - lastLoadingTime >= 10000L) {
                checkChange();
            }
        } else {
            lastLoadingTime = System.currentTimeMillis();
            lastLoadingPosition = this.getTime();
        }
    }

    @Override
    public void onPlayError(VideoState oldPlayer, ErrorInfo errorInfo) {
        super.onPlayError(oldPlayer, errorInfo);
        // An error ends preparation, so a pending timer tick no longer acts, and stall timing
        // restarts.
        this.lastLoadingPosition = -1;
        this.isPreparing = false;
    }


    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        // Clearing the position after a seek keeps the time spent before the seek out of the
        // 10-second count.
        this.lastLoadingPosition = -1;
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Time spent paused likewise does not count toward a stall.
        this.lastLoadingPosition = -1;
    }

    private void autoChangeQuality() {
        int qualityId = VideoCategoryHelper.getCurQualityId();
        // Stays 0 when the current id is missing from the list, so a missing id is treated like
        // the lowest quality.
        int curPosition = 0;
        if (qualityListInOrder.isEmpty()) {
            initQualityList();
        }
        for (int i = 0; i < qualityListInOrder.size(); i++) {
            Quality quality = qualityListInOrder.get(i);
            if (quality.getId() == qualityId) {
                curPosition = i;
                break;
            }
        }
        // Example: with ids [10,20,30] and current 30, the position is 2 and playback switches to
        // 20. If the current id is 10 or not found, the slow-network notice is shown instead.
        if (curPosition > 0) {
            int audioIndex = VideoCategoryHelper.getCurAudioIndex();
            String beforeCate = VideoCategoryHelper.getMapKey(qualityId, audioIndex);
            Quality afterQuality = qualityListInOrder.get(curPosition - 1);

            String afterCate = VideoCategoryHelper.getMapKey(afterQuality.getId(), audioIndex);
            NotificationService.get(getAppId()).onVideoCateChanged(beforeCate, afterCate);
        } else {
            showNetworkNoticeDialog();
        }
    }

    private void showNetworkNoticeDialog() {
        showPlugin("@+id/video_network_slow");
    }

    private void showSuggestQualityChangeDialog() {
        showPlugin("@+id/video_auto_quality_notice");
    }

    /**
     * If no plugin with that id exists, the call does nothing.
     */
    private void showPlugin(String pluginId) {
        Plugin plugin = PluginUtil.getPlugin(getAppId(), pluginId);
        if (null != plugin) {
            plugin.show();
        }
    }

    /**
     * 自定义视频选项的布局
     *
     * @return 返回布局ID
     */
    protected int getRadioBtnLayout() {
        // Subclasses may return another layout, but it must contain a RadioButton with the
        // rb_child_item id.
        return R.layout.plt_vd_setting_common_item;
    }

    /**
     * 重写该方法自定义视频选项切换之后的响应
     *
     * @param afterQuality 将要切换的后一个选项
     */
    protected void onCustomAfterChange(Quality afterQuality) {

    }

    @Override
    public void onQualityAutoChange() {
        AutoChangeQualityUtil.setAutoQuality(true);
        // When the group is bound, check() with AUTO fires onCheckedChanged if AUTO was not
        // already checked. That also records HD as the last selection and a tracking event before
        // the downgrade.
        if (null != mRadioGroup) {
            // When the view exists, AUTO is checked there too; the downgrade runs directly in
            // both cases.
            mRadioGroup.check(Quality.AUTO.getId());
            this.autoChangeQuality();
        } else {
            this.autoChangeQuality();
        }
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long pos) {
        this.isPreparing = true;
        // Each play request restarts the 10-second timer. If neither prepare nor an error has
        // cleared isPreparing by then, checkChange runs.
        this.countDown();
        return super.onBeforeVideoPlay(video, pos);
    }

    @Override
    public void onVideoPrepare(VideoState oldState) {
        super.onVideoPrepare(oldState);
        this.isPreparing = false;
    }

    private void countDown() {
        // Errors from the timer are swallowed by the empty handler.
        Subscription subscribe = Observable.timer(10L, TimeUnit.SECONDS)
                .compose(TransformerUtil.<Long>getIoTransformer())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long timeTick) {
                        if (isPreparing) {
                            checkChange();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // In RxJava 1, clear unsubscribes the previous timer, so only the timer from the latest
        // play can fire.
        mSubscription.clear();
        mSubscription.add(subscribe);
    }

    private void checkChange() {
        // In auto mode the baseline is reset before stepping down, so the next stall is measured
        // afresh.
        if (AutoChangeQualityUtil.isAutoQuality()) {
            this.lastLoadingPosition = -1;
            this.autoChangeQuality();
        } else {
            this.showSuggestQualityChangeDialog();
        }
    }

    @Override
    public boolean onBeforeAppDestroy() {
        // Cancels any pending timer so it cannot fire after teardown.
        mSubscription.clear();
        return super.onBeforeAppDestroy();
    }

    @Override
    public void onVideoCateChanged(String beforeCate, String afterCate) {
        // Marks a new preparation after a category change. The flag stays set until prepare or an
        // error clears it, so a pending timer tick can still act.
        this.isPreparing = true;
    }
}
