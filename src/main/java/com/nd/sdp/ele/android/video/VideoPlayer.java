package com.nd.sdp.ele.android.video;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.common.config.BgPlayConfig;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.mp.MPEngine;
import com.nd.sdp.ele.android.video.proxy.rebuild.IRebuilder;
import com.nd.sdp.ele.android.video.proxy.rebuild.RebuildFactory;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;
import com.nd.sdp.ele.android.video.tools.VideoFilterFactory;
import com.nd.sdp.ele.android.video.tools.VideoFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The video player: a plugin application whose plugins sit in the host's container. Started on
 * an engine, it opens a {@link ContentProvider}, plays the best category of the videos loaded
 * (by the sort weights), and hands every engine event to its plugins through the
 * {@link NotificationService}; while playing it tells them of the position each second.
 */
public class VideoPlayer extends PluginApplication<VideoPlayer> implements AbsVideoEngine.OnEngineListener {

    private static final AtomicInteger sCount = new AtomicInteger();
    private static final long POSITION_INTERVAL = 1000L;

    private final VideoDelegate mDelegate;
    private final VideoConfiguration mConfiguration;
    private final int mContainerId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbsVideoEngine mVideoEngine;
    private EngineType mEngineType = EngineType.ORIGINAL;
    private ContentProvider mContentProvider;
    private List<Video> mVideoList = new ArrayList<>();
    private Video mActiveVideo;
    private int mVideoCheckStrategyFlag;
    private String mCoverUrl;
    private ScaleType mScaleType = ScaleType.FitFill;
    private boolean mReleased = true;

    private final Runnable mPositionTicker = new Runnable() {
        @Override
        public void run() {
            if (mVideoEngine != null && mVideoEngine.getVideoState() == VideoState.Playing) {
                if (mActiveVideo != null) {
                    mActiveVideo.setLastPosition(mVideoEngine.getTime());
                }
                notifier().onVideoPositionChanged();
                mHandler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    private VideoPlayer(Builder builder) {
        super(builder.mAppDelegate.getContext(), builder.mAppDelegate.getFragmentManager(),
                "video_player_" + sCount.incrementAndGet());
        mDelegate = builder.mAppDelegate;
        mConfiguration = builder.mConfiguration == null ? new VideoConfiguration.Builder().build() : builder.mConfiguration;
        mContainerId = builder.mContainerId;
    }

    private NotificationService notifier() {
        return NotificationService.get(getAppId());
    }

    public void setOnVideoPlayerListener(OnApplicationListener<VideoPlayer> listener) {
        setOnApplicationListener(listener);
    }

    /** Starts the player on an engine: its plugins are loaded into the container. */
    public void start(EngineType engineType) {
        mEngineType = engineType;
        // m3u8 and encrypted videos play through the local proxy
        ProxyServer.start();
        mVideoEngine = new MPEngine(getContext());
        mVideoEngine.setOnEngineListener(this);
        mReleased = false;
        List<PluginEntry> entries = mConfiguration.loadPluginEntries(getContext());
        for (PluginEntry entry : entries) {
            entry.layout = mContainerId;
        }
        setPluginEntries(entries);
        start();
    }

    /** Loads the videos to play from the provider, then plays them. */
    public void open(ContentProvider contentProvider) {
        mContentProvider = contentProvider;
        notifier().onContentLoadingStart();
        contentProvider.load(new OnContentLoadingListener() {
            @Override
            public void onContentLoadingComplete(List<Video> videoList) {
                // the engine's play list: typed, by category, in the order its types play best
                mVideoList = VideoFormat.mapToList(new VideoFilterFactory().filterVideos(getContext(), mEngineType,
                        videoList == null ? new ArrayList<Video>() : new ArrayList<>(videoList), getAppId()));
                notifier().onContentLoadingComplete(mVideoList);
                mHandler.post(PlayVideoRunnable.create(VideoPlayer.this));
            }

            @Override
            public void onContentLoadingFailed(Exception e) {
                Logger.printStackTrace(e);
                notifier().onPlayError(getVideoState(), new ErrorInfo(0, 0, String.valueOf(e.getMessage())));
            }
        });
    }

    static void playVideoOf(VideoPlayer player) {
        player.playVideo();
    }

    /** Plays the first video of the best category. */
    private void playVideo() {
        Video video = chooseVideo();
        if (video != null) {
            playVideo(video, video.getLastPosition());
        }
    }

    private Video chooseVideo() {
        Video best = null;
        for (Video video : mVideoList) {
            if (best == null || VideoCategoryHelper.compare(VideoCategoryHelper.getMapKey(video),
                    VideoCategoryHelper.getMapKey(best), getAppId()) < 0) {
                best = video;
            }
        }
        return best;
    }

    /** Opens a video on the engine, at a position in milliseconds, unless a plugin stops it. */
    public void playVideo(Video video, final long position) {
        if (mVideoEngine == null || video == null || notifier().onBeforeVideoPlay(video, position)) {
            return;
        }
        mActiveVideo = video;
        VideoCategoryHelper.setCurQualityId(video.getQuality().getId());
        VideoCategoryHelper.setCurAudioIndex(video.getAudioIndex());
        if (video.getVideoUrl() != null && video.getVideoUrl().endsWith(".m3u8")) {
            // an m3u8 is rebuilt for the proxy off the main thread (an online one is read first)
            Observable.just(video)
                    .observeOn(Schedulers.io())
                    .map(new Func1<Video, Video>() {
                        @Override
                        public Video call(Video toPlay) {
                            return rebuilt(toPlay);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Video>() {
                        @Override
                        public void call(Video toPlay) {
                            openOnEngine(toPlay, position);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.printStackTrace(throwable);
                            notifier().onPlayError(getVideoState(), new ErrorInfo(0, 0, String.valueOf(throwable.getMessage())));
                        }
                    });
        } else {
            openOnEngine(rebuilt(video), position);
        }
    }

    /** The video as the proxy serves it, if it needs the proxy (RebuildFactory), else as it is. */
    private Video rebuilt(Video video) {
        IRebuilder rebuilder = RebuildFactory.get(video);
        return rebuilder == null ? video : rebuilder.rebuild(getContext(), video);
    }

    private void openOnEngine(Video video, long position) {
        if (mVideoEngine == null || video != mActiveVideo) {
            return;
        }
        mVideoEngine.open(video.getVideoUrl(), position);
        notifier().onAfterVideoPlay(video, position);
    }

    /** Changes to the video of another category, at the position played. */
    public void changeCate(String cate) {
        for (Video video : mVideoList) {
            if (VideoCategoryHelper.getMapKey(video).equals(cate)) {
                playVideo(video, getTime());
                return;
            }
        }
    }

    public void play() {
        if (mVideoEngine == null || notifier().onBeforeVideoPlayStart()) {
            return;
        }
        mVideoEngine.play();
    }

    public void pause() {
        if (mVideoEngine == null || getVideoState() != VideoState.Playing || notifier().onBeforeVideoPause()) {
            return;
        }
        mVideoEngine.pause();
        mHandler.removeCallbacks(mPositionTicker);
        notifier().onVideoPause();
    }

    public void seekTo(long position) {
        if (mVideoEngine == null || notifier().onBeforeVideoSeek(position)) {
            return;
        }
        mVideoEngine.seekTo(position);
        notifier().onVideoSeek(position);
    }

    /** Stops playing and frees the engine; the plugins are told and the player ends. */
    @Override
    public void stop() {
        releaseEngine();
        if (mContentProvider instanceof AsyncContentProvider) {
            ((AsyncContentProvider) mContentProvider).onDestroy();
        }
        notifier().onVideoPlayerStop();
        super.stop();
        NotificationService.remove(getAppId());
    }

    /** Frees the engine off the main thread, then ends the player and tells the listener. */
    public void stopAsync(OnVideoPlayerReleaseListener listener) {
        Observable.just(listener)
                .doOnNext(StopAsyncFirstCallback.create(this))
                .observeOn(Schedulers.io())
                .doOnNext(StopAsyncSecondCallback.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(StopAsyncThirdCallback.create(this))
                .subscribe(StopAsyncFourthCallback.create(this), StopAsyncErrorCallback.create(this, listener));
    }

    static void stopAsyncCancelUpdates(VideoPlayer player, OnVideoPlayerReleaseListener listener) {
        player.mHandler.removeCallbacks(player.mPositionTicker);
        if (player.mContentProvider instanceof AsyncContentProvider) {
            ((AsyncContentProvider) player.mContentProvider).onDestroy();
        }
    }

    static void stopAsyncReleaseEngine(VideoPlayer player, OnVideoPlayerReleaseListener listener) {
        player.releaseEngine();
    }

    static void stopAsyncEndPlayer(VideoPlayer player, OnVideoPlayerReleaseListener listener) {
        player.notifier().onVideoPlayerStop();
        player.stopApplication();
    }

    static void stopAsyncNotifyReleased(VideoPlayer player, OnVideoPlayerReleaseListener listener) {
        if (listener != null) {
            listener.onVideoPlayerRelease();
        }
    }

    static void stopAsyncOnError(VideoPlayer player, OnVideoPlayerReleaseListener listener, Throwable throwable) {
        Logger.printStackTrace(throwable);
        player.stopApplication();
        if (listener != null) {
            listener.onVideoPlayerRelease();
        }
    }

    private void stopApplication() {
        super.stop();
        NotificationService.remove(getAppId());
    }

    private synchronized void releaseEngine() {
        mHandler.removeCallbacks(mPositionTicker);
        if (mVideoEngine != null) {
            mVideoEngine.release();
        }
        mReleased = true;
    }

    /** Ends the player the way its host says (by default: pause, then stop). */
    @Override
    public void finish() {
        mDelegate.finish(this);
    }

    public boolean isReleased() {
        return mReleased;
    }

    @Override
    public boolean isFullScreen() {
        return mDelegate.isFullScreen();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        notifier().onBeforeFullScreen(fullScreen);
        mDelegate.setFullScreen(fullScreen);
        super.setFullScreen(fullScreen);
    }

    public AbsVideoEngine getVideoEngine() {
        return mVideoEngine;
    }

    public VideoState getVideoState() {
        return mVideoEngine == null ? VideoState.Idle : mVideoEngine.getVideoState();
    }

    public List<Video> getVideoList() {
        return mVideoList;
    }

    public Video getActiveVideo() {
        return mActiveVideo;
    }

    public long getTime() {
        return mVideoEngine == null ? 0 : mVideoEngine.getTime();
    }

    public long getLength() {
        return mVideoEngine == null ? 0 : mVideoEngine.getLength();
    }

    /** How the addresses are checked before playing (0: not checked). */
    public void setVideoCheckStrategyFlag(int flag) {
        mVideoCheckStrategyFlag = flag;
    }

    /** The picture the player's view shows before the video plays. */
    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    /** How the video is fitted in the player's view. */
    public void setScale(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public ScaleType getScale() {
        return mScaleType;
    }

    public int getVideoCheckStrategyFlag() {
        return mVideoCheckStrategyFlag;
    }

    public void enableDebugLog(boolean enable) {
        Logger.setDebug(enable);
    }

    public void setVideoBgPlay(boolean videoBgPlay) {
        BgPlayConfig.get(getAppId()).setVideoBgPlay(videoBgPlay);
    }

    public void setAudioBgPlay(boolean audioBgPlay) {
        BgPlayConfig.get(getAppId()).setAudioBgPlay(audioBgPlay);
    }

    /** Pauses when the host goes to the background, unless this kind of file plays on there. */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoEngine != null && !BgPlayConfig.get(getAppId()).isBgPlay(mVideoEngine.isAudio())) {
            pause();
        }
    }

    // engine events

    @Override
    public void onPrepared() {
        notifier().onVideoPrepare(getVideoState());
    }

    @Override
    public void onPlayStart() {
        notifier().onVideoPlayStart();
        mHandler.removeCallbacks(mPositionTicker);
        mHandler.postDelayed(mPositionTicker, POSITION_INTERVAL);
    }

    @Override
    public void onBuffering(float percent) {
        notifier().onVideoLoading(percent);
    }

    @Override
    public void onSeekComplete(long position) {
        notifier().onVideoPositionChanged();
    }

    @Override
    public void onCompletion() {
        mHandler.removeCallbacks(mPositionTicker);
        if (mActiveVideo != null) {
            mActiveVideo.setLastPosition(0);
        }
        notifier().onVideoFinish(VideoState.Finish);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        mHandler.removeCallbacks(mPositionTicker);
        notifier().onPlayError(VideoState.Error, errorInfo);
    }

    public static class Builder {
        private VideoDelegate mAppDelegate;
        private VideoConfiguration mConfiguration;
        private int mContainerId;

        public Builder setAppDelegate(VideoDelegate appDelegate) {
            mAppDelegate = appDelegate;
            return this;
        }

        public Builder setConfiguration(VideoConfiguration configuration) {
            mConfiguration = configuration;
            return this;
        }

        public Builder setContainerId(int containerId) {
            mContainerId = containerId;
            return this;
        }

        public VideoPlayer build() {
            return new VideoPlayer(this);
        }
    }
}
