/*
 * Full-screen screen that plays the video of one resource with the video player library. start
 * puts a ResVo into the launching intent under the same key that @Restore reads back into resVo.
 * afterCreate then builds the configuration, player and listener and starts the player, in that
 * order, because each step uses the field set by the one before it. When the player application
 * starts, its content provider asks the resource gateway for play URLs, turns them into Video
 * entries, attaches player settings as arguments, and reports completion or failure. mVideoPlayer
 * is nulled when the player finishes, and later callbacks and back handling check for that.
 */
package com.nd.sdp.android.activityframe.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.activityframe.data.BaseActivity;
import com.nd.sdp.android.activityframe.data.utils.AppUtils;
import com.nd.sdp.android.activityframe.sdk.api.ServiceManager;
import com.nd.sdp.android.activityframe.sdk.model.ActivityVo;
import com.nd.sdp.android.activityframe.sdk.model.ResUrlVo;
import com.nd.sdp.android.activityframe.sdk.model.ResVo;
import com.nd.sdp.android.activityframe.sdk.model.VideoPlayerItem;
import com.nd.sdp.android.activityframe.sdk.model.VideoPlayerVo;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoPlayActivity extends BaseActivity {
    /**
     * Plugin configuration file name, handed to the configuration builder.
     */
    private static final String PLUGIN_PATH = "e_efv_af_video_configuration.xml";
    /**
     * Read under the "param_activity" key that start writes. If it is null, content loading fails
     * at once.
     */
    @Restore("param_activity")
    private ResVo resVo;

    /**
     * Set by buildVideoPlayer and cleared by the delegate's finish. Null means the player has been
     * closed.
     */
    private VideoPlayer mVideoPlayer;

    // 播放器配置文件对象
    private VideoConfiguration mVideoConfiguration;

    public VideoPlayActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打开课件播放界面
     *
     * @param context 界面上下文
     * @param resVo   课件信息
     */
    public static void start(Context context, ResVo resVo) {

        // A missing context or resource returns quietly without launching anything.
        if (context == null || resVo == null) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // 如果context是非activity，则添加new task的flag
        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK when an activity is started from a non-Activity context
            // such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("param_activity", resVo);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_frame_video_player;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the configuration must exist before the player is built, and the player
        // must exist before its listener is set and it is started.
        setFullScreen();

        buildVideoConfiguration();

        buildVideoPlayer();

        buildVideoListener();

        startPlayer();
    }


    /**
     * 设置全屏。
     */
    private void setFullScreen() {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The immersive and hide-navigation flags are used only from KitKat on. Older versions get
        // status-bar hiding only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }


    /**
     * 构建播放器配置对象。
     */
    private void buildVideoConfiguration() {
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath(PLUGIN_PATH)
                .build();
    }


    /**
     * 构建播放器。
     */
    private void buildVideoPlayer() {
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(this) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        // Any request to leave full screen is treated as closing the player, and
                        // isFullScreen always reports true.
                        if (!fullScreen) {
                            finish(mVideoPlayer);
                        }
                    }

                    @Override
                    public boolean isFullScreen() {
                        return true;
                    }

                    @Override
                    public void finish(VideoPlayer videoPlayer) {
                        super.finish(videoPlayer);

                        // Nulling the field makes onBackPressed fall through to default handling
                        // and makes a late URL response return early.
                        mVideoPlayer = null;
                    }
                })
                .setConfiguration(mVideoConfiguration)
                .setContainerId(R.id.fl_player)
                .build();
    }


    /**
     * 构建视频播放监听。
     */
    private void buildVideoListener() {
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                // Loading starts only when the player application starts, through this content
                // provider.
                videoPlayer.open(new ContentProvider() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void load(final OnContentLoadingListener onContentLoadingListener) {
                        // 加载视频
                        if (resVo != null && resVo.getActivityVo() != null) {

                            final ActivityVo activityVo = resVo.getActivityVo();
                            // The gateway call runs on an IO thread, and results come back on the
                            // main thread, so the player is touched only there.
                            ServiceManager.getResGateWayApi()
                                    .getResUrl(activityVo.getContainerId(), activityVo.getResourceId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new Action1<ResUrlVo>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void call(ResUrlVo videoInfo) {
                                                    // The player may have been closed while the request was running.
                                                    if (mVideoPlayer == null) {
                                                        return;
                                                    }
                                                    // Converted before the null checks because
                                                    // convertVideoUrl turns a null or incomplete
                                                    // response into an empty list, which is still
                                                    // reported as loaded.
                                                    List<Video> videos = convertVideoUrl(videoInfo);
                                                    if (videoInfo != null && videoInfo.getPlayInfo() != null && videoInfo.getPlayInfo().getVideoPlayer() != null) {
                                                        VideoPlayerVo videoPlayerVo = videoInfo.getPlayInfo().getVideoPlayer();
                                                        Bundle bundle = mVideoPlayer.getArguments();
                                                        // Reusing the existing arguments keeps any other
                                                        // keys already set on the player.
                                                        if (bundle == null) {
                                                            bundle = new Bundle();
                                                        }
                                                        if (activityVo.getActivitySetting() != null && activityVo.getActivitySetting().getLearnSetting() != null) {
                                                            // The learn setting's allow-fast flag is passed to
                                                            // setDrawable. Without a learn setting, the player
                                                            // object keeps the value it arrived with.
                                                            videoPlayerVo.setDrawable(activityVo.getActivitySetting().getLearnSetting().isAllowVideoFast());
                                                        }
                                                        // Only try_access gets a trial limit. The trial
                                                        // setting must be enabled and have a duration, and
                                                        // its allowed value becomes the experience position.
                                                        if ("try_access".equals(activityVo.getAccessType())) {
                                                            if (activityVo.getActivitySetting() != null && activityVo.getActivitySetting().getTrySetting() != null
                                                                    && activityVo.getActivitySetting().getTrySetting().getDuration() != null
                                                                    && activityVo.getActivitySetting().getTrySetting().isEnable()) {
                                                                videoPlayerVo.setExperiencePos(activityVo.getActivitySetting().getTrySetting().getDuration().getAllowValue());
                                                            }
                                                        }
                                                        videoPlayerVo.setResourceId(activityVo.getResourceId());  // 资源id
                                                        videoPlayerVo.setContextId(resVo.getContextId());
                                                        videoPlayerVo.setActivityInstanceId(resVo.getActivityInstanceId());
                                                        // Keyed by the simple class name, "VideoPlayerVo",
                                                        // together with the resource, context and instance
                                                        // ids set above.
                                                        bundle.putSerializable(VideoPlayerVo.class.getSimpleName(),videoPlayerVo);
                                                        mVideoPlayer.setArguments(bundle);
                                                    }
                                                    // Completion is reported even when the list is
                                                    // empty, for example when the response had no
                                                    // srcList.
                                                    onContentLoadingListener.onContentLoadingComplete(videos);
                                                }
                                            },
                                            new Action1<Throwable>() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(ImAppFix.class);
                                                    }
                                                }

                                                @Override
                                                public void call(final Throwable throwable) {
                                                    // Failure is reported 100 ms later on the main
                                                    // looper. Only the original message is wrapped, so
                                                    // the cause's type and stack trace are not passed
                                                    // on.
                                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                        {
                                                            if (Boolean.FALSE) {
                                                                System.out.println(ImAppFix.class);
                                                            }
                                                        }

                                                        @Override
                                                        public void run() {
                                                            onContentLoadingListener.onContentLoadingFailed(new Exception(throwable.getMessage()));
                                                        }
                                                    }, 100);

                                                }
                                            });

                        } else {
                            // Without a resource or its activity, loading fails immediately with a
                            // message-less exception.
                            onContentLoadingListener.onContentLoadingFailed(new Exception());
                        }
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
            }
        });
    }


    /**
     * 开启播放器。
     */
    private void startPlayer() {
        // 视频检查策略
        mVideoPlayer.setVideoCheckStrategyFlag(1);

        // Debug logging follows AppUtils.isDebug for this context.
        mVideoPlayer.enableDebugLog(AppUtils.isDebug(this));

        // The listener is already registered by now, so its onApplicationStart can open the
        // content provider.
        mVideoPlayer.start(EngineType.ORIGINAL);
    }

    @Override
    public void onBackPressed() {
        // While a player exists, back closes it, and the delegate's finish nulls the field. Only
        // the next back press uses default handling.
        if (mVideoPlayer != null) {
            mVideoPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 视频链接转换
     *
     * @param vo 视频链接网关返回的值
     */
    private List<Video> convertVideoUrl(ResUrlVo vo) {
        // Each source item becomes one Video that shares the response's id and title and takes its
        // type from its own URL. For example, two srcList entries give two Videos with the same id
        // but different URLs. A missing play info, player or source list gives an empty list.
        List<Video> list = new ArrayList<>();
        if (vo == null || vo.getPlayInfo() == null || vo.getPlayInfo().getVideoPlayer() == null) {
            return list;
        }

        VideoPlayerVo videoPlayerVo = vo.getPlayInfo().getVideoPlayer();  // 视频信息
        if (videoPlayerVo.getSrcList() != null) {
            for (int i = 0; i < videoPlayerVo.getSrcList().size(); i++) {
                VideoPlayerItem item = videoPlayerVo.getSrcList().get(i);
                Video video = new Video();
                video.setVideoUrl(item.getSrc());
                video.setVideoId(vo.getId()); //视频资源id
                video.setType(VideoTypeUtil.getTypeFromUrl(item.getSrc()));
                video.setTitle(vo.getTitle());
                list.add(video);
            }
        }
        return list;
    }


}
