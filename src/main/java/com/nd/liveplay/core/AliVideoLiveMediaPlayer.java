/*
 * Adapts the AliPlayer library player to the shared VideoLiveMediaPlayer contract.
 * initVideoLiveDisplay stores the context and builds the display view, and play later uses that
 * context to create a single AliPlayer, so initVideoLiveDisplay must come first. play registers
 * this object as every player listener, applies settings from the play configuration and starts
 * asynchronous preparation with autoplay. The surface and player can appear in either order, so
 * the last surface and holder are kept in fields and attached by whichever of play or
 * onSurfaceCreated runs second. Player events are fanned out to the base class's state, error and
 * SEI listener lists, and the KEY_MEDIA_TPYE value gates seeking, speed and the reported duration.
 */
package com.nd.liveplay.core;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.liveplay.view.VideoLiveDisplayImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveSeiDataListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the display callback and the player listener interfaces together, so one object
 * receives both surface lifecycle events from the view and playback events from the native player.
 */
public class AliVideoLiveMediaPlayer extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp> implements VideoLiveDisplayImp.IVideoLiveDisplayCallback, IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener,
        IPlayer.OnLoadingStatusListener, IPlayer.OnErrorListener, IPlayer.OnInfoListener, IPlayer.OnCompletionListener, IPlayer.OnStateChangedListener, IPlayer.OnSeiDataListener {
    private static String TAG = "AliVideoLiveMediaPlayer";

    /**
     * Null until the first play() and again after destoryPlayer(); the control methods check it
     * before calling into it, and play is the one place that creates it.
     */
    private AliPlayer aliyunVodPlayer;

    /**
     * Stored by initVideoLiveDisplay and read by play when the player is first created.
     */
    private Context context;

    /**
     * Set to true by pause and back to false by resume, even when no player exists yet.
     */
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);

    /**
     * Last position reported through onInfo with InfoCode.CurrentPosition; it stays 0 until the
     * first such report.
     */
    long currentPosition = 0;

    /**
     * Held together with surfaceHolder from onSurfaceCreated until onSurfaceDestroyed clears both,
     * so play can attach a surface that arrived earlier.
     */
    private Surface surface;

    private SurfaceHolder surfaceHolder;

    public AliVideoLiveMediaPlayer() {
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initVideoLiveDisplay(Context context) throws BaseVideoLiveError {
        if (context == null) {
            throw new BaseVideoLiveError("Context is null...");
        }
        this.context = context;
        videoLiveDisplay = new VideoLiveDisplayImp(context);
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
    }

    @Override
    public void play() throws BaseVideoLiveError {
        Logger.d(TAG, "play();");
        // The player is created only once and reused on later calls, such as the reset-then-play
        // done on a Wi-Fi reconnect.
        if (aliyunVodPlayer == null) {
            Logger.d(TAG, "createAliPlayer()");
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
            // Only the holder is tested because onSurfaceCreated and onSurfaceDestroyed always set
            // or clear both fields together.
            if (surfaceHolder != null) {
                aliyunVodPlayer.setSurface(surface);
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }
        }
        // Listeners are registered again on every play call, including when an existing player is
        // reused.
        aliyunVodPlayer.setOnPreparedListener(this);
        aliyunVodPlayer.setOnRenderingStartListener(this);
        aliyunVodPlayer.setOnLoadingStatusListener(this);
        aliyunVodPlayer.setOnInfoListener(this);
        aliyunVodPlayer.setOnErrorListener(this);
        aliyunVodPlayer.setOnCompletionListener(this);
        aliyunVodPlayer.setOnStateChangedListener(this);
        aliyunVodPlayer.setOnSeiDataListener(this);
        // The value is compared through toString, and any value other than the two names leaves
        // the scale mode unchanged; only a missing key falls back to SCALE_ASPECT_FIT.
        if (videoLivePlayConfiguration.containsKey("KEY_VIDEO_SCALING_MODE")) {
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FIT")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FILL")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
        } else {
            aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
        // media type 1 is on-demand; everything else gets live network settings
        if (!(videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")
                && (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1)) {
            // mNetworkTimeout becomes 15000 and mNetworkRetryCount 2, and setConfig hands the
            // edited settings back to the player.
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mNetworkTimeout = 1000 * 15;
            config.mNetworkRetryCount = 2;
            aliyunVodPlayer.setConfig(config);
        }

        if (videoLivePlayConfiguration.containsKey("KEY_MAX_BUFFER_DURATION")) {
            // The stored value must be an Integer or the cast throws ClassCastException; it is the
            // only buffer setting taken from the configuration, while delay 5000, high buffer 3000
            // and start buffer 500 are fixed.
            int maxBufferDuration = (int) videoLivePlayConfiguration.get("KEY_MAX_BUFFER_DURATION");
            // The config is read again after the network block's setConfig, so both groups of
            // settings take effect together.
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mMaxDelayTime = 5000;
            config.mMaxBufferDuration = maxBufferDuration;
            config.mHighBufferDuration = 3000;
            config.mStartBufferDuration = 500;
            aliyunVodPlayer.setConfig(config);
        }

        aliyunVodPlayer.enableHardwareDecoder(true);
        Logger.d(TAG, "PlayUrl:" + videoLivePlayConfiguration.getPlayPath());
        UrlSource urlSource=new UrlSource();
        urlSource.setUri(videoLivePlayConfiguration.getPlayPath());
        aliyunVodPlayer.setDataSource(urlSource);
        // With autoplay on, playback begins once preparation finishes without a separate start
        // call; prepare returns at once and progress arrives through onPrepared and
        // onRenderingStart.
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.prepare();
    }

    @Override
    public void pause() throws BaseVideoLiveError {
        Logger.d(TAG, "pause();");
        pauseFlag.set(true);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        Logger.d(TAG, "resume();");
        pauseFlag.set(false);
        if (aliyunVodPlayer != null) {
            // start is used to continue after pause.
            aliyunVodPlayer.start();
        }
    }

    @Override
    public void stop() throws BaseVideoLiveError {
        Logger.d(TAG, "stop();");
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    @Override
    public void reset() throws BaseVideoLiveError {
        Logger.d(TAG, "reset();");
        if (aliyunVodPlayer != null) {
            // The player object is stopped and reset but kept, so a following play call reuses it
            // with a fresh data source.
            aliyunVodPlayer.stop();
            aliyunVodPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getDuration() {
        // KEY_MEDIA_TPYE is read only when present. Value 0 reports
        // Integer.MAX_VALUE so callers treat the stream as endless.
        if (getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE")
                && (int) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE") == 0){
            return Integer.MAX_VALUE;
        }
        // The library returns a long, which is narrowed to int here; media type 0 instead yields
        // Integer.MAX_VALUE before the player is consulted.
        return aliyunVodPlayer == null ? 0 : (int) aliyunVodPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        // The same key check as getDuration applies. For media type 0 the position is
        // always 0; otherwise it is the last value cached by onInfo, not a query to the player.
        if (getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE")
                && (int) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE") == 0){
            return 0;
        }
        // The cached long is narrowed to int.
        return (int) currentPosition;
    }

    /**
     * @param progress position as a percentage of the duration
     */
    @Override
    public void seekTo(float progress) throws BaseVideoLiveError {
        Logger.d(TAG, "seekTo();progress=" + progress);
        // Seeking applies only when KEY_MEDIA_TPYE is present and equals 1; otherwise the call is
        // logged and ignored.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")
                && (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
            // For a duration of 200000 and progress 25 this gives 200000 × 25 × 0.01 = 50000.
            int pos = (int) (aliyunVodPlayer.getDuration() * progress * 0.01);
            aliyunVodPlayer.seekTo(pos);
        }
    }

    @Override
    public void seekTo(int position) throws BaseVideoLiveError {
        Logger.d(TAG, "seekTo();position=" + position);
        // Same media type 1 gate as the percentage seek; position is passed to the player
        // unchanged.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")
                && (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
            aliyunVodPlayer.seekTo(position);
        }
    }

    @Override
    public void setPlaySpeed(float playSpeed) throws BaseVideoLiveError {
        Logger.d(TAG, "setPlaySpeed();Speed=" + playSpeed);
        // Speed changes are limited to media type 1, like seeking.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")
                && (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
            aliyunVodPlayer.setSpeed(playSpeed);
        }
    }

    @Override
    public void startRecord(String path) throws BaseVideoLiveError {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void enableHardwareAccelerate(boolean enable) {

    }

    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        Logger.d(TAG, "destoryPlayer();");
        if (aliyunVodPlayer != null) {
            videoLiveDisplay.destory();
            stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    @Override
    public void onNetWorkChange(Object status) {
        // Wi-Fi triggers a reset and replay only when KEY_ALLOW_AUTO_CONNECTION is present,
        // whatever its value; mobile data pauses unless KEY_ALLOW_MOBILE_NET is present. Errors in
        // either branch are printed and swallowed, other statuses only reach the base class, and
        // super is called in every case.
        if (status instanceof ConnectivityChanged) {
            ConnectivityStatus connectivityStatus = ((ConnectivityChanged) status).getConnectivityStatus();
            if (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED) {
                // wifi下
                Logger.d(TAG, "onNetWorkChange();ConnectivityStatus.WIFI_CONNECTED" );
                try {
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        // Replaying through reset and play starts again from a new prepare rather
                        // than continuing with resume.
                        reset();
                        play();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }
            } else if (connectivityStatus == ConnectivityStatus.MOBILE_CONNECTED) {
                //移动网络
                Logger.d(TAG, "onNetWorkChange();ConnectivityStatus.MOBILE_CONNECTED" );
                try {
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        // The pause only sets the flag and pauses; playback continues only if
                        // resume is called or a later Wi-Fi change replays the stream.
                        pause();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }
            }
        }
        super.onNetWorkChange(status);
    }

    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder surfaceHolder) {
        Logger.d(TAG, "onSurfaceCreated();");
        // If the surface appears before play() has created the player, it is kept so that play()
        // attaches it when the player is created.
        this.surface = surface;
        this.surfaceHolder = surfaceHolder;
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setSurface(surface);
            aliyunVodPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder surfaceHolder, int format, int width, int height) {
        Logger.d(TAG, "onSurfaceChanged();");
        if (aliyunVodPlayer != null) {
            // Redraw refreshes the picture after a size or format change; with no player yet there
            // is nothing to refresh.
            aliyunVodPlayer.redraw();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.d(TAG, "onSurfaceDestroyed();");
        // Clearing the fields keeps play from attaching a destroyed surface, and setDisplay(null)
        // detaches the display from a live player.
        this.surface = null;
        this.surfaceHolder = null;
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setDisplay(null);
        }
    }

    /**
     * 准备成功的时候回调
     * @see IPlayer.OnPreparedListener#onPrepared()
     */
    @Override
    public void onPrepared() {
        Logger.d(TAG, "onPrepared();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                // Each listener receives the native player object as the event source, as in the
                // other callbacks.
                mediaStateListener.onLivePrepared(aliyunVodPlayer);
            }
        }
    }

    /**
     * 开始渲染视频的时候回调
     * @see IPlayer.OnRenderingStartListener#onRenderingStart()
     */
    @Override
    public void onRenderingStart() {
        Logger.d(TAG, "onRenderingStart();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                mediaStateListener.onLiveStartPlay(aliyunVodPlayer);
            }
        }
    }

    /**
     * 播放完成的时候回调
     * @see IPlayer.OnCompletionListener#onCompletion()
     */
    @Override
    public void onCompletion() {
        Logger.d(TAG, "onCompletion();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                mediaStateListener.onLiveCompleted(aliyunVodPlayer);
            }
        }
    }

    /**
     * 开始加载时候的回调
     * @see IPlayer.OnLoadingStatusListener#onLoadingBegin()
     */
    @Override
    public void onLoadingBegin() {
        Logger.d(TAG, "onLoadingBegin();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                mediaStateListener.onLiveLoading(aliyunVodPlayer);
            }
        }
    }

    /**
     * 加载进度的回调
     * @see IPlayer.OnLoadingStatusListener#onLoadingProgress(int, float)
     */
    @Override
    public void onLoadingProgress(int percent, float kbps) {
        // Loading progress is only logged, not forwarded to listeners.
        Logger.d(TAG, "onLoadingProgress();percent=" + percent + ",kbps=" + kbps);
    }

    /**
     * 加载结束的回调
     * @see IPlayer.OnLoadingStatusListener#onLoadingEnd()
     */
    @Override
    public void onLoadingEnd() {
        Logger.d(TAG, "onLoadingEnd();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                // Reports onLiveStartPlay, the same event as onRenderingStart, so listeners also
                // see a start-play after every buffering pause, not just at the first frame.
                mediaStateListener.onLiveStartPlay(aliyunVodPlayer);
            }
        }
    }

    /**
     * 发生错误的时候回调
     *
     * @param errorInfo 错误信息
     * @see IPlayer.OnErrorListener#onError(ErrorInfo)
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.d(TAG, "onError();" + errorInfo.getMsg());
        if (getVideoLiveErrorListeners() != null) {
            for (VideoLiveErrorListener videoLiveErrorListener : getVideoLiveErrorListeners()) {
                // Only the message text is wrapped into the BaseVideoLiveError; the error code is
                // not passed on.
                videoLiveErrorListener.onError(new BaseVideoLiveError(errorInfo.getMsg()), aliyunVodPlayer);
            }
        }
    }

    /**
     * 播放信息回调
     *
     * @param infoBean 信息
     * @see IPlayer.OnInfoListener#onInfo(InfoBean)
     */
    @Override
    public void onInfo(InfoBean infoBean) {
        // The checks are independent ifs, and only the CurrentPosition code changes state; the
        // others are just logged.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            // 自动开始播放
            Logger.d(TAG, "onInfo(InfoCode.AutoPlayStart)");
        }
        if (infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {
            // 切换到软解
            Logger.d(TAG, "onInfo(InfoCode.SwitchToSoftwareVideoDecoder)");
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            Logger.d(TAG, "onInfo(InfoCode.CurrentPosition);" + infoBean.getExtraValue());
            // This cached value is what getCurrentPosition returns for media types other than 0.
            currentPosition = infoBean.getExtraValue();
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // New state 5 is forwarded as onLiveStopPlay and 6 as onLiveCompleted; every other state
        // is ignored. Because onCompletion also sends onLiveCompleted, listeners can receive it
        // twice if the player reports both.
        switch (newState) {
            case 5:
            if (getVideoLiveStateListeners() != null) {
                for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                    mediaStateListener.onLiveStopPlay(aliyunVodPlayer);
                }
            }
                break;
            case 6:
            if (getVideoLiveStateListeners() != null) {
                for (VideoLiveStateListener mediaStateListener : getVideoLiveStateListeners()) {
                    mediaStateListener.onLiveCompleted(aliyunVodPlayer);
                }
            }
                break;
        }
    }

    @Override
    public void onSeiData(int type, byte[] bytes) {
        // The bytes are decoded with the platform default charset, once for the log and again for
        // each listener, and the type argument is not forwarded.
        Logger.d(TAG, "onSeiData();" + new String(bytes));
        if (getVideoLiveSeiDataListeners() != null) {
            for (VideoLiveSeiDataListener videoLiveSeiDataListener : getVideoLiveSeiDataListeners()) {
                videoLiveSeiDataListener.onLiveSeiData(aliyunVodPlayer, new String(bytes));
            }
        }
    }

}
