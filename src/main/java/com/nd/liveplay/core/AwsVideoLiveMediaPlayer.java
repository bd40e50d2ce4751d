/*
 * Adapts the Amazon IVS MediaPlayer to the shared VideoLiveMediaPlayer contract, so callers drive
 * playback through play, pause, seek and destroy, and state changes come back through the base
 * class's listener lists. initVideoLiveDisplay must run first: it builds the display view,
 * registers this object for the display's surface callbacks and creates the IVS player. Each
 * method that touches the player checks it for null first. play lazily creates one Player.Listener
 * that maps IVS states and errors onto the state and error listeners, points the player at the
 * display's surface, then loads and starts the configured path. Surface callbacks keep the player
 * attached to the display's current surface, and network events can pause or restart playback
 * depending on configuration keys.
 */
package com.nd.liveplay.core;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.amazonaws.ivs.player.Cue;
import com.amazonaws.ivs.player.MediaPlayer;
import com.amazonaws.ivs.player.Player;
import com.amazonaws.ivs.player.PlayerException;
import com.amazonaws.ivs.player.Quality;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.liveplay.view.VideoLiveDisplayImp;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * aws视频播放器实现
 */
public class AwsVideoLiveMediaPlayer extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp> implements VideoLiveDisplayImp.IVideoLiveDisplayCallback {

    /**
     * Null before initVideoLiveDisplay and again after destoryPlayer; that null state is what the
     * playback methods test before acting.
     */
    private com.amazonaws.ivs.player.MediaPlayer awsMediaPlayer;

    private Context context;
    private static String TAG = "AwsVideoLiveMediaPlayer";
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);
    /**
     * Created on the first play() and reused by later calls; destoryPlayer uses this same
     * reference to detach it.
     */
    private Player.Listener awsMediaPlayerListener;

    @Override
    public void initVideoLiveDisplay(Context context) throws BaseVideoLiveError {
        // Throwing here, rather than returning, tells the caller that neither the display nor the
        // player was created.
        if (context==null) {
            throw new BaseVideoLiveError("Context is null...");
        }
        this.context = context;
        videoLiveDisplay = new VideoLiveDisplayImp(this.context);
        // Registering this object is what routes onSurfaceCreated and onSurfaceDestroyed back here
        // to attach and detach the player's surface.
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
        awsMediaPlayer = new MediaPlayer(this.context);
    }

    @Override
    public void enableHardwareAccelerate(boolean enable) {
    }


    @Override
    public void play() throws BaseVideoLiveError {
        Logger.d(TAG, "play();");
        // Calling play before initVideoLiveDisplay or after destoryPlayer does nothing and raises
        // no error.
        if(awsMediaPlayer==null){
            return;
        }
        if(awsMediaPlayerListener==null){
            awsMediaPlayerListener = new Player.Listener() {
                @Override
                public void onStateChanged(@NonNull Player.State state) {
                    Logger.e(TAG,"onStateChanged("+state.toString()+");");
                    // Only these four states are forwarded; any other state falls through the
                    // switch without notifying anyone.
                    switch (state){
                        case READY:{
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                                    // Each listener receives the IVS player itself as the source
                                    // argument, not this wrapper.
                                    listener.onLivePrepared(awsMediaPlayer);
                                }
                            }
                            break;
                        }case BUFFERING:{
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                                    listener.onLiveLoading(awsMediaPlayer);
                                }
                            }
                            break;
                        }case PLAYING:{
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                                    listener.onLiveStartPlay(awsMediaPlayer);
                                }
                            }
                            break;
                        }case ENDED:{
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                                    listener.onLiveCompleted(awsMediaPlayer);
                                }
                            }
                            break;
                        }
                    }
                }
                @Override
                public void onError(@NonNull PlayerException errorInfo) {
                    Logger.e(TAG,"onError("+errorInfo.getErrorMessage()+");");
                    if(getVideoLiveErrorListeners()!=null){
                        for(VideoLiveErrorListener listener : getVideoLiveErrorListeners()){
                            // The PlayerException is reduced to its message, and a separate
                            // BaseVideoLiveError is built for each listener.
                            listener.onError(new BaseVideoLiveError(errorInfo.getErrorMessage()),awsMediaPlayer);
                        }
                    }
                }
                @Override
                public void onDurationChanged(long durationMs) {
                }
                @Override
                public void onVideoSizeChanged(int width, int height) {
                }
                @Override
                public void onRebuffering() {
                }
                @Override
                public void onSeekCompleted(long position) {
                }
                @Override
                public void onQualityChanged(@NonNull Quality quality) {
                }
                @Override
                public void onCue(@NonNull Cue cue) {
                }
            };
        }
        // Setting the surface here covers a surface that already exists when play starts;
        // onSurfaceCreated handles surfaces created later.
        awsMediaPlayer.setSurface(videoLiveDisplay.getDisplayView().getHolder().getSurface());
        awsMediaPlayer.addListener(awsMediaPlayerListener);
        Logger.d(TAG, "PlayUrl:"+videoLivePlayConfiguration.getPlayPath());
        // The configured play path is parsed as a Uri and loaded before play() so the player has a
        // source to start.
        awsMediaPlayer.load(Uri.parse(videoLivePlayConfiguration.getPlayPath()));
        awsMediaPlayer.play();
    }

    @Override
    public void pause() throws BaseVideoLiveError {
        Logger.d(TAG,"pause();");
        // The flag is recorded before the null check, so it reflects the request even when no
        // player exists.
        pauseFlag.set(true);
        if (awsMediaPlayer != null) {
            awsMediaPlayer.pause();
        }
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        Logger.d(TAG,"resume();");
        pauseFlag.set(false);
        if (awsMediaPlayer != null) {
            awsMediaPlayer.play();
        }
    }

    @Override
    public void stop() throws BaseVideoLiveError {
        Logger.d(TAG,"stop();");
        if (awsMediaPlayer != null) {
            // stop only pauses: the player and its loaded source stay in place, and releasing them
            // is left to destoryPlayer.
            awsMediaPlayer.pause();
        }
    }

    @Override
    public void reset() throws BaseVideoLiveError {
        Logger.d(TAG,"reset();");
        // Like stop, this only pauses; onNetWorkChange calls it just before play(), which loads
        // the path again.
        if (awsMediaPlayer != null) {
            awsMediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        // When KEY_MEDIA_TPYE is 0 the duration is reported as Integer.MAX_VALUE instead of the
        // player's value. The value is only unboxed with an int cast when the key is present.
        return getVideoLivePlayConfiguration()!=null&&getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE")&&(int)getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE")==0?
                Integer.MAX_VALUE :
                (awsMediaPlayer==null?0:(int) awsMediaPlayer.getDuration());
    }

    @Override
    public int getCurrentPosition() {
        // When KEY_MEDIA_TPYE is 0 the position is reported as 0, alongside the Integer.MAX_VALUE
        // duration; otherwise the player's long position is cast to int.
        return (getVideoLivePlayConfiguration() !=null&&getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE")&&(int)getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE")==0)?0:
            (awsMediaPlayer==null?0:(int) awsMediaPlayer.getPosition());
    }

    @Override
    public void seekTo(float progress) throws BaseVideoLiveError {
        Logger.d(TAG,"seekTo();progress="+progress);
        // Seeking happens only when KEY_MEDIA_TPYE is 1; an absent key or any other value ignores
        // the call. progress is a percentage: a 120000 ms duration with progress 25 gives 120000 *
        // 25 * 0.01 = 30000 ms.
        if(awsMediaPlayer!=null&&videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")&&(int)videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")==1){
            int position = (int) (awsMediaPlayer.getDuration() * progress * 0.01);
            awsMediaPlayer.seekTo(position);
        }
    }

    @Override
    public void seekTo(int position) throws BaseVideoLiveError {
        Logger.d(TAG,"seekTo();position="+position);
        // Same KEY_MEDIA_TPYE gate as the progress variant; the position is passed to the player
        // unchanged.
        if(awsMediaPlayer!=null&&videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")&&(int)videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")==1){
            awsMediaPlayer.seekTo(position);
        }
    }


    @Override
    public void setPlaySpeed(float playSpeed) throws BaseVideoLiveError {
        Logger.d(TAG,"setPlaySpeed();Speed="+playSpeed);
        if(awsMediaPlayer!=null){
            // The speed is passed through without range checks, so any limits are whatever the IVS
            // player applies.
            awsMediaPlayer.setPlaybackRate(playSpeed);
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void startRecord(String filePath) throws BaseVideoLiveError {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        Logger.d(TAG,"destoryPlayer();");
        if (awsMediaPlayer != null) {
            // The display is torn down only when a player exists, so a second call leaves it
            // alone.
            videoLiveDisplay.destory();
            if(awsMediaPlayerListener!=null){
                // The listener is removed before release so the released player no longer holds
                // it.
                awsMediaPlayer.removeListener(awsMediaPlayerListener);
            }
            awsMediaPlayer.release();
            awsMediaPlayer = null;
        }
    }


    @Override
    public void onNetWorkChange(Object event) {
        if (event instanceof ConnectivityChanged) {
            ConnectivityStatus status = ((ConnectivityChanged) event).getConnectivityStatus();
            if (status == ConnectivityStatus.WIFI_CONNECTED) {
                //wifi环境下，自动重试连接
                Logger.d(TAG, "onNetWorkChange();ConnectivityStatus.WIFI_CONNECTED");
                try {
                    // On Wi-Fi, playback restarts only if KEY_ALLOW_AUTO_CONNECTION is present;
                    // its value is never read, only its presence.
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        reset();
                        play();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    // Errors are logged and swallowed so that the super call below still runs.
                    baseVideoLiveError.printStackTrace();
                }
            } else if (status == ConnectivityStatus.MOBILE_CONNECTED) {
                //移动网络下，未允许时暂停播放
                Logger.d(TAG, "onNetWorkChange();ConnectivityStatus.MOBILE_CONNECTED");
                try {
                    // On mobile data, playback pauses unless KEY_ALLOW_MOBILE_NET is present;
                    // again only the key's presence counts.
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        pause();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }

            }
        }
        // The base class sees every event, including ones that are not ConnectivityChanged, after
        // the local handling above.
        super.onNetWorkChange(event);
    }

    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder holder) {
        Logger.d(TAG,"onSurfaceCreated();");
        if(awsMediaPlayer!=null){
            // Attaches each newly created display surface; before initVideoLiveDisplay creates the
            // player this is skipped.
            awsMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG,"onSurfaceChanged();");
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG,"onSurfaceDestroyed();");
        if(awsMediaPlayer!=null){
            // Clearing the surface when the view's surface goes away keeps the player from drawing
            // into it; onSurfaceCreated attaches the next one.
            awsMediaPlayer.setSurface(null);
        }
    }
}
