/*
 * Drives an AliPlayer for live or on-demand playback behind the common VideoLiveMediaPlayer
 * interface, and passes its callbacks on to the base class's state, error and SEI listeners.
 * initVideoLiveDisplay must run first: it stores the Context that play() later needs to create the
 * player, and it registers this object for surface events from the display. play() creates the
 * player on first use, attaches any surface already reported, applies the configuration map and
 * starts preparing the URL with auto-play on. The player reference, the surface fields and
 * currentPosition are shared between the control methods and the player callbacks; destoryPlayer
 * releases the player so the next play() builds a new one.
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
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveSeiDataListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 阿里播放控制器.
 */
public class VideoLiveAliPlayerImp extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp> implements VideoLiveDisplayImp.IVideoLiveDisplayCallback,
        IPlayer.OnPreparedListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnLoadingStatusListener,
        IPlayer.OnErrorListener,
        IPlayer.OnInfoListener,
        IPlayer.OnCompletionListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnSeiDataListener {
    /**
     * Created on demand by play() and set back to null by destoryPlayer(); most control methods
     * and surface callbacks do nothing while it is null.
     */
    private AliPlayer aliyunVodPlayer;
    private Context context;

    /**
     * Last surface reported by the display, kept so that a player created later can be attached.
     */
    private Surface surface;
    /**
     * Paired with surface; play() tests this field, not surface, before attaching both to a newly
     * created player.
     */
    private SurfaceHolder surfaceHolder;

    /**
     * Set by pause() and cleared by resume().
     */
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);

    /**
     * Last playback position pushed by the player through onInfo with InfoCode.CurrentPosition;
     * getCurrentPosition returns this cached value instead of querying the player.
     */
    long currentPosition = 0;

    public VideoLiveAliPlayerImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initVideoLiveDisplay(Context context) throws BaseVideoLiveError {
        // The Context is kept because play() passes it to AliPlayerFactory; the player cannot be
        // created without it.
        if (context == null) {
            throw new BaseVideoLiveError("Context is null...");
        }

        this.context = context;
        videoLiveDisplay = new VideoLiveDisplayImp(this.context);
        // Registers this object so that onSurfaceCreated, onSurfaceChanged and onSurfaceDestroyed
        // are delivered to it.
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
    }

    @Override
    public void play() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "play()");

        // The player survives stop() and reset(), so only the first play() or one after
        // destoryPlayer() creates it; a surface reported earlier through onSurfaceCreated is
        // attached here, because that callback found no player to attach it to.
        if (aliyunVodPlayer == null) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "createAliPlayer()");
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
            if (surfaceHolder != null) {
                aliyunVodPlayer.setSurface(surface);
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }
        }

        //添加播放器监听器
        aliyunVodPlayer.setOnPreparedListener(this);
        // Listeners are set on every play(), including for a reused player, so all player
        // callbacks below are routed to this object.
        aliyunVodPlayer.setOnRenderingStartListener(this);
        aliyunVodPlayer.setOnLoadingStatusListener(this);
        aliyunVodPlayer.setOnInfoListener(this);
        aliyunVodPlayer.setOnErrorListener(this);
        aliyunVodPlayer.setOnCompletionListener(this);
        aliyunVodPlayer.setOnStateChangedListener(this);
        aliyunVodPlayer.setOnSeiDataListener(this);

        // 配置KEY_VIDEO_SCALING_MODE
        if (videoLivePlayConfiguration.containsKey("KEY_VIDEO_SCALING_MODE")) {
            // Only these two exact strings are recognised; any other value leaves the scale mode
            // untouched, so a reused player keeps the mode from its previous play(). With the key
            // absent, aspect fit is used.
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FIT")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FILL")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
        } else {
            aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }

        //设置KEY_MEDIA_TPYE
        if (!videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") || (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") != 1) {
            // Runs when KEY_MEDIA_TPYE is absent or not 1, setting a network timeout of 15*1000 =
            // 15000 and two retries. A present value must be an Integer, or the cast throws
            // ClassCastException.
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mNetworkTimeout = 15*1000;
            config.mNetworkRetryCount = 2;
            aliyunVodPlayer.setConfig(config);
        }

        // 配置KEY_MAX_BUFFER_DURATION
        if (videoLivePlayConfiguration.containsKey("KEY_MAX_BUFFER_DURATION")) {
            // The configured value becomes the max buffer duration, while start, high-water and
            // max delay use the fixed values 500, 3000 and 5000; for example,
            // KEY_MAX_BUFFER_DURATION 10000 gives start 500, high 3000, max 10000 and delay 5000.
            // The value must be an Integer.
            int delayMaxPlayTime = (Integer) videoLivePlayConfiguration.get("KEY_MAX_BUFFER_DURATION");
            int startBufferDuration = 500;
            int highBufferDuration = 3000;

            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mMaxDelayTime = 5000;
            config.mMaxBufferDuration = delayMaxPlayTime;
            config.mHighBufferDuration = highBufferDuration;
            config.mStartBufferDuration = startBufferDuration;
            aliyunVodPlayer.setConfig(config);
        }

        // 启用HARDWARE
        aliyunVodPlayer.enableHardwareDecoder(true);



        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "PlayUrl:" + videoLivePlayConfiguration.getPlayPath());
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoLivePlayConfiguration.getPlayPath());
        aliyunVodPlayer.setDataSource(urlSource);
        // With auto-play on, playback begins by itself once preparation ends; onPrepared and
        // onRenderingStart then report each step to the state listeners.
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.prepare();
    }

    @Override
    public void enableHardwareAccelerate(boolean enable) {

    }


    @Override
    public void pause() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "pause()");

        // The flag is recorded before the null check, so the request is noted even when no player
        // exists yet.
        pauseFlag.set(true);

        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "resume()");

        pauseFlag.set(false);
        if (aliyunVodPlayer != null) {
            // start() is called whether or not pause() ran first.
            aliyunVodPlayer.start();
        }
    }

    @Override
    public void stop() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "stop()");

        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    @Override
    public void reset() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "reset()");
        if (aliyunVodPlayer != null) {
            // Stop comes before reset, and the player object is kept, so a play() after reset
            // reuses it and only reapplies the listeners, config and data source.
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
        // A KEY_MEDIA_TPYE of 0 reports an unbounded duration. The cast is reached only when the
        // key is present in the configuration.
        if (getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE") && (int) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE") == 0) {
            return Integer.MAX_VALUE;
        }
        // The player's duration is narrowed to int; before the player exists the result is 0.
        return aliyunVodPlayer == null ? 0 : (int) aliyunVodPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        // Live media (KEY_MEDIA_TPYE 0) always reports position 0; otherwise the last value cached
        // from onInfo is returned, truncated to int.
        if (getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE") && (int) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE") == 0) {
            return 0;
        }
        return (int) currentPosition;
    }

    @Override
    public void seekTo(float progress) throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "seekTo();progress=" + progress);

        // Seeking applies only when KEY_MEDIA_TPYE is 1; otherwise the call is ignored.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && (Integer) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
            // progress is a percentage of the duration: a duration of 200000 with progress 25
            // gives 200000 * 25 * 0.01 = 50000, and the product is truncated to int.
            int position = (int) (aliyunVodPlayer.getDuration() * progress * 0.01);
            aliyunVodPlayer.seekTo(position);
        }
    }

    @Override
    public void seekTo(int position) throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "seekTo();position=" + position);

        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && (Integer) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
            aliyunVodPlayer.seekTo(position);
        }
    }

    @Override
    public void setPlaySpeed(float playSpeed) throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "setPlaySpeed();Speed=" + playSpeed);

        // Speed changes, like seeking, apply only when KEY_MEDIA_TPYE is 1.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && (Integer) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
            aliyunVodPlayer.setSpeed(playSpeed);
        }
    }

    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "destoryPlayer()");

        if (aliyunVodPlayer != null) {
            // Display teardown, stop() and release run only if a player exists, so a display is
            // not torn down when play() never ran. Nulling the field makes the next play() create
            // a new player, and synchronized lets a second concurrent call see null instead of
            // releasing the same player again.
            videoLiveDisplay.destory();

            stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    @Override
    public void startRecord(String videoFilePath) throws BaseVideoLiveError {
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void onNetWorkChange(Object obj) {
        if (obj instanceof ConnectivityChanged) {
            ConnectivityStatus status = ((ConnectivityChanged) obj).getConnectivityStatus();
            if (status == ConnectivityStatus.WIFI_CONNECTED) {
                LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onNetWorkChange();ConnectivityStatus.WIFI_CONNECTED");
                try {
                    // On Wi-Fi the stream restarts through reset() then play() only when
                    // KEY_ALLOW_AUTO_CONNECTION is present; its value is not read.
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        reset();
                        play();
                    }

                } catch (BaseVideoLiveError error) {
                    error.printStackTrace();
                }
            } else if (status == ConnectivityStatus.MOBILE_CONNECTED) {
                LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onNetWorkChange();ConnectivityStatus.MOBILE_CONNECTED");
                try {
                    // On mobile data playback pauses unless KEY_ALLOW_MOBILE_NET is present,
                    // whatever its value.
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        pause();
                    }

                } catch (BaseVideoLiveError error) {
                    error.printStackTrace();
                }
            }
        }

        // The base class is notified of every event, after any restart or pause above and even if
        // those threw.
        super.onNetWorkChange(obj);
    }


    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder holder) {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onSurfaceCreated()");
        // Stored so that play() can attach the surface to a player created later.
        this.surface = surface;
        this.surfaceHolder = holder;

        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setSurface(surface);
            aliyunVodPlayer.setDisplay(holder);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder holder, int format,
                                 int width, int height) {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onSurfaceChanged()");
        if (aliyunVodPlayer != null) {
            // A change of size or format only asks the player to redraw; the surface is not
            // reattached.
            aliyunVodPlayer.redraw();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onSurfaceDestroyed()");
        // Clearing both fields stops a later play() from attaching a destroyed surface, and the
        // current player's display is detached as well.
        this.surface = null;
        this.surfaceHolder = null;
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setDisplay(null);
        }
    }

    @Override
    public void onPrepared() {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onPrepared()");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                // Each listener receives the AliPlayer itself as its player argument, as in every
                // relay method here.
                listener.onLivePrepared(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onRenderingStart() {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onRenderingStart()");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveStartPlay(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onCompletion() {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onCompletion()");
        // Completion is also reported from onStateChanged for IPlayer.completion, so a listener
        // can receive onLiveCompleted from both paths.
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveCompleted(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onLoadingBegin() {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onLoadingBegin()");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveLoading(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onLoadingProgress();percent=" + percent + ",kbps=" + kbps);
    }

    @Override
    public void onLoadingEnd() {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onLoadingEnd()");
        // The end of buffering is reported as onLiveStartPlay, the same event as first rendering,
        // so listeners see it again after each stall.
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveStartPlay(aliyunVodPlayer);
            }
        }

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onError();" + errorInfo.getMsg());
        if (getVideoLiveErrorListeners() != null) {
            for (VideoLiveErrorListener listener : getVideoLiveErrorListeners()) {
                // A new BaseVideoLiveError carrying only the player's message is built for each
                // listener; the error code is not passed on.
                listener.onError(new BaseVideoLiveError(errorInfo.getMsg()), aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onInfo(InfoCode.AutoPlayStart)");
        }

        if (infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onInfo(InfoCode.SwitchToSoftwareVideoDecoder)");
        }

        // Only CurrentPosition updates state; AutoPlayStart and SwitchToSoftwareVideoDecoder are
        // just logged, and other codes are ignored.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onInfo(InfoCode.CurrentPosition);" + infoBean.getExtraValue());
            currentPosition = infoBean.getExtraValue();
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // Only the stopped and completion states are forwarded; other states either come through
        // their own callbacks or are ignored.
        switch (newState) {
            case IPlayer.stopped:
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                        listener.onLiveStopPlay(aliyunVodPlayer);
                    }
                }
                break;
            case IPlayer.completion:
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                        listener.onLiveCompleted(aliyunVodPlayer);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSeiData(int type, byte[] data) {
        // The SEI bytes are decoded with the platform default charset, once for the log and again
        // for each listener.
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "onSeiData();" + new String(data));
        if (getVideoLiveSeiDataListeners() != null) {
            for (VideoLiveSeiDataListener listener : getVideoLiveSeiDataListeners()) {
                listener.onLiveSeiData(aliyunVodPlayer, new String(data));
            }
        }
    }
}
