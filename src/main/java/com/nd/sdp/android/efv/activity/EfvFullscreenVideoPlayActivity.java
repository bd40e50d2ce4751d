/*
 * Plays one video full screen. `start` packs a `VideoConfig` into the intent, and `afterCreate`
 * then hides the system bars, builds the player configuration and the player, registers a listener
 * and starts the engine, in that order. When the player application starts, its content provider
 * fetches video info from the resource service using the config's video id, container id and
 * version. It copies playback options from the `VideoConfig` onto that info, stores it in the
 * player's argument bundle and returns one `Video` per URL entry. `mVideoPlayer` is shared state:
 * the delegate sets it to null on finish, and both the load callback and `onBackPressed` check it
 * for null.
 */
package com.nd.sdp.android.efv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.activityframe.data.utils.AppUtils;
import com.nd.sdp.android.efv.base.BaseActivity;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.service.ServiceManager;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 全屏视频播放
 * 包含
 * 1.部分功能的回显
 * 2.视频信息的构建
 * 3.播放器的启动
 */
public class EfvFullscreenVideoPlayActivity extends BaseActivity {

    /**
     * Plugin configuration file name given to the player configuration builder.
     */
    private static final String PLUGIN_PATH = "e_efv_video_configuration.xml";
    /**
     * Filled from the "video_config" extra that `start` puts into the intent. Later steps
     * dereference it without a null check.
     */
    @Restore("video_config")
    private VideoConfig videoConfig;
    private VideoConfiguration mVideoConfiguration;
    private VideoPlayer mVideoPlayer;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` is added only for a non-Activity context, because Android refuses
     * to start an activity from such a context without it.
     */
    public static void start(Context context, VideoConfig videoConfig) {
        Intent intent = new Intent(context, EfvFullscreenVideoPlayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("video_config", videoConfig);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_video_player;
    }

    /*视频准备步骤*/
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setFullScreen();
        buildVideoConfiguration();
        buildVideoPlayer();
        buildVideoListener();
        startPlayer();
    }

    /*设置全屏*/
    private void setFullScreen() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The immersive and hide-navigation flags exist only from KITKAT, so older devices get
        // just `FLAG_FULLSCREEN`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /*播放器配置*/
    private void buildVideoConfiguration() {
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath(PLUGIN_PATH)
                .build();
    }

    /*播放器构建*/
    private void buildVideoPlayer() {
        // The delegate always reports full screen. Any request to leave full screen finishes the
        // player instead, so this screen has no non-full-screen state.
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(this) {
                    @Override
                    public void setFullScreen(boolean isFull) {
                        if (!isFull) {
                            finish(mVideoPlayer);
                        }
                    }

                    @Override
                    public boolean isFullScreen() {
                        return true;
                    }

                    // Setting `mVideoPlayer` to null after finishing makes the load callback drop
                    // late results and lets `onBackPressed` fall through to the default behaviour.
                    @Override
                    public void finish(VideoPlayer videoPlayer) {
                        super.finish(videoPlayer);
                        mVideoPlayer = null;
                    }
                })
                .setConfiguration(mVideoConfiguration)
                .setContainerId(R.id.fl_player)
                .build();
    }

    /*视频信息构建*/
    private void buildVideoListener() {
        // The content provider is handed to the player only when the player application starts;
        // `onApplicationStop` does nothing.
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                videoPlayer.open(new ContentProvider() {
                    @Override
                    public void load(final OnContentLoadingListener onContentLoadingListener) {
                        // The request runs through `applyIoSchedulers` from the base class. Its
                        // success callback completes the player's loading listener and its error
                        // callback fails it.
                        ServiceManager.getResourceApi()
                                .getVideoInfo(videoConfig.getVideoId(), videoConfig.getContainerId(), videoConfig.getVersion())
                                .compose(applyIoSchedulers())
                                .subscribe(new Action1<VideoInfo>() {
                                    @Override
                                    public void call(VideoInfo videoInfo) {
                                        // A result that arrives after the player has finished is
                                        // ignored, so the loading listener is then never
                                        // completed.
                                        if (mVideoPlayer == null) {
                                            return;
                                        }
                                        List<Video> videos = convertVideoUrl(videoInfo);
                                        // Any existing argument bundle is reused so earlier
                                        // arguments are kept. The `VideoInfo` is added under its
                                        // simple class name, overwriting an earlier one.
                                        Bundle extras = mVideoPlayer.getArguments();
                                        if (extras == null) {
                                            extras = new Bundle();
                                        }
                                        videoInfo.setReportMode(videoConfig.getProcessReportMode());
                                        videoInfo.setReportInterval(videoConfig.getProcessReportInterval());
                                        videoInfo.setExperiencePos(videoConfig.getExperienceMaxPos());
                                        // True only when `seekStatus` is 1; any other value gives
                                        // false.
                                        videoInfo.setDrawable(videoConfig.getSeekStatus() == 1);
                                        videoInfo.setAssistParams(videoConfig.getAssistParams());
                                        videoInfo.setExperiencingTip(videoConfig.getExperiencingTip());
                                        videoInfo.setExperienceEndTip(videoConfig.getExperienceEndTip());
                                        // `DecodeUtil` converts the config's breakpoints value
                                        // before it is stored on the info.
                                        videoInfo.setBreakpoints(DecodeUtil.getBreakpoints(videoConfig.getBreakpoints()));
                                        extras.putSerializable(VideoInfo.class.getSimpleName(), videoInfo);
                                        mVideoPlayer.setArguments(extras);
                                        onContentLoadingListener.onContentLoadingComplete(videos);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable throwable) {
                                        // The failure is reported on the main thread after 100 ms.
                                        // It is wrapped in a new `Exception` that carries only the
                                        // original message, not its cause.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onContentLoadingListener.onContentLoadingFailed(new Exception(throwable.getMessage()));
                                            }
                                        }, 100);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {

            }
        });
    }

    /*播放器的启动*/
    private void startPlayer() {
        // Options are set before `start(EngineType.ORIGINAL)`. Background video play and
        // background audio play are each on only when their status is 1.
        mVideoPlayer.setVideoCheckStrategyFlag(1);
        mVideoPlayer.enableDebugLog(AppUtils.isDebug(this));
        mVideoPlayer.setVideoBgPlay(videoConfig.getVideoBgpStatus() == 1);
        mVideoPlayer.setAudioBgPlay(videoConfig.getAudioBgpStatus() == 1);
        mVideoPlayer.start(EngineType.ORIGINAL);
    }

    /*返回按钮事件*/
    @Override
    public void onBackPressed() {
        if (mVideoPlayer != null) {
            mVideoPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }

    /*转换为播放的Video对象*/
    private List<Video> convertVideoUrl(VideoInfo videoInfo) {
        List<Video> videos = new ArrayList<>();
        List<VideoInfo.FilesBean> fileList = videoInfo.getFiles();
        List<VideoInfo.UrlsBean> urlList = videoInfo.getUrls();
        if (urlList != null && fileList != null) {
            for (int i = 0; i < urlList.size(); i++) {
                VideoInfo.FilesBean fileBean = fileList.get(i);
                VideoInfo.UrlsBean urlBean = urlList.get(i);
                Video video = new Video();
                video.setVideoUrl(urlBean.getUrls().get(0));
                video.setVideoId(videoInfo.getId());
                video.setQuality(Quality.map(fileBean.getQuality()));
                video.setType(VideoTypeUtil.getTypeFromUrl(urlBean.getUrls().get(0)));
                // The config title wins unless it is empty, in which case the title from the
                // server is used.
                video.setTitle(TextUtils.isEmpty(videoConfig.getTitle()) ? videoInfo.getTitle() : videoConfig.getTitle());
                // Any `startPos` of 0 or more is a manual resume point multiplied by 1000 (for
                // example, 30 gives 30000). A value of -1 or below leaves the resume position to
                // the player (`Auto`).
                if (videoConfig.getStartPos() > -1) {
                    video.setLastPositionType(Video.LastPositionType.Manual);
                    video.setLastPosition((long) (videoConfig.getStartPos() * 1000));
                } else {
                    video.setLastPositionType(Video.LastPositionType.Auto);
                }
                // Language and audio track index are set only for files with a non-empty audio
                // language.
                if (!TextUtils.isEmpty(fileBean.getAudioLanguage())) {
                    video.setLanguage(fileBean.getAudioLanguage());
                    video.setAudioIndex(fileBean.getAudioIndex());
                }
                videos.add(video);
            }
        }
        return videos;
    }
}
