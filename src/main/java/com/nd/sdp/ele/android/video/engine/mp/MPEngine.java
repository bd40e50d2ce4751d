package com.nd.sdp.ele.android.video.engine.mp;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

/** The ORIGINAL engine: the system's {@link MediaPlayer}. */
public class MPEngine extends AbsVideoEngine implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mHolder;
    private long mSeekTo;
    private float mRate = 1.0f;
    private boolean mPlayWhenPrepared = true;

    public MPEngine(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public EngineType getEngineType() {
        return EngineType.ORIGINAL;
    }

    @Override
    public void onBindView(VideoView videoView, ViewGroup parent) {
        if (videoView != null) {
            videoView.getHolder().addCallback(this);
        }
    }

    @Override
    public void open(String url, long seekTo) {
        release();
        mSeekTo = seekTo;
        mPlayWhenPrepared = true;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        if (mHolder != null) {
            mMediaPlayer.setDisplay(mHolder);
        }
        try {
            mMediaPlayer.setDataSource(url);
            mState = VideoState.Preparing;
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.printStackTrace(e);
            mState = VideoState.Error;
            if (mListener != null) {
                mListener.onError(new ErrorInfo(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, String.valueOf(e.getMessage())));
            }
        }
    }

    @Override
    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mState == VideoState.Preparing) {
            mPlayWhenPrepared = true;
            return;
        }
        if (mState == VideoState.Prepared || mState == VideoState.Pause || mState == VideoState.Finish) {
            mMediaPlayer.start();
            mState = VideoState.Playing;
            setRate(mRate);
            if (mListener != null) {
                mListener.onPlayStart();
            }
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mState == VideoState.Preparing) {
            mPlayWhenPrepared = false;
        } else if (mState == VideoState.Playing) {
            mMediaPlayer.pause();
            mState = VideoState.Pause;
        }
    }

    @Override
    public void seekTo(long position) {
        if (mMediaPlayer == null) {
            return;
        }
        if (mState == VideoState.Preparing) {
            mSeekTo = position;
        } else {
            mMediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public long getTime() {
        if (mMediaPlayer == null || mState == VideoState.Preparing || mState == VideoState.Error) {
            return mSeekTo;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getLength() {
        if (mMediaPlayer == null || mState == VideoState.Preparing || mState == VideoState.Error) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    @Override
    public float getRate() {
        return mRate;
    }

    @Override
    public void setRate(float rate) {
        mRate = rate;
        if (mMediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (mState == VideoState.Playing)) {
            try {
                mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(rate));
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    @Override
    public int getVolume() {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setVolume(int volume) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public TrackState getTrackState() {
        if (mMediaPlayer == null) {
            return null;
        }
        boolean hasVideo = false;
        boolean hasAudio = false;
        try {
            for (MediaPlayer.TrackInfo info : mMediaPlayer.getTrackInfo()) {
                if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    hasVideo = true;
                } else if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    hasAudio = true;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return new TrackState(hasVideo, hasAudio);
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
                mMediaPlayer.release();
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
            mMediaPlayer = null;
            mState = VideoState.Stop;
        }
    }

    @Override
    public boolean isReleased() {
        return mMediaPlayer == null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = VideoState.Prepared;
        if (mSeekTo > 0) {
            mp.seekTo((int) mSeekTo);
        }
        if (mListener != null) {
            mListener.onPrepared();
        }
        if (mPlayWhenPrepared) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mState == VideoState.Error) {
            return;
        }
        mState = VideoState.Finish;
        if (mListener != null) {
            mListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mState = VideoState.Error;
        if (mListener != null) {
            mListener.onError(new ErrorInfo(what, extra, "what=" + what + ", extra=" + extra));
        }
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onSeekComplete(mp.getCurrentPosition());
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBuffering(percent);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }
}
