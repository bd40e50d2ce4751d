/*
 * Plays one audio file at a time through a single shared MediaPlayer and reports its progress to
 * one registered listener. playMusic first tears down any earlier playback, then builds, prepares
 * and starts a new player. It also starts a main-thread timer that reports position and duration
 * every 250 ms. Natural completion, loss of audio focus and explicit stop calls all go through the
 * private stopMusic(boolean), which releases the player, halts the timer and notifies listeners.
 * The isRequestPlay flag makes that stop work happen once per play request.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 播放器管理类
 */
public class RecordPlayerManager implements MediaPlayer.OnCompletionListener
{
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile RecordPlayerManager sRecordPlayerManager;
    private MediaPlayer mMediaPlayer;
    private String mRecordPath;
    /**
     * Set by playMusic and cleared by the first stopMusic(boolean) call; it gates all stop work,
     * so a second stop for the same request, such as stopMusic after onCompletion, notifies nobody
     * again.
     */
    private boolean isRequestPlay;
    private IPlayerListener mPlayerListener;
    /**
     * A single timer is reused for every play; start and stop toggle it rather than creating new
     * runnables.
     */
    private TimeChangeRunnable mTimeChangeRunnable = new TimeChangeRunnable();
    private IOnAudioEnd mOnAudioEnd;

    /**
     * 定时器 每250毫秒触发一次
     */
    private class TimeChangeRunnable implements Runnable
    {
        private static final int DELAYED = 250;
        /**
         * Bound to the main looper, so ticks and onPlayTimeChange calls run on the UI thread
         * whichever thread called playMusic.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());
        private boolean isStart;

        private TimeChangeRunnable()
        {
            if (Boolean.FALSE)
            {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run()
        {
            // Each tick reposts itself only while both conditions hold, so the chain ends once
            // stop has run or the player has been released.
            if (isStart && mMediaPlayer != null)
            {
                dispatchOnPlayTimeChange(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                mHandler.postDelayed(this, DELAYED);
            }
        }

        public void start()
        {
            // Stopping first removes any pending post, so a restart cannot leave two tick chains
            // running and report at twice the rate.
            if (isStart)
            {
                stop();
            }
            isStart = true;
            mHandler.postDelayed(this, DELAYED);
        }

        public void stop()
        {
            isStart = false;
            mHandler.removeCallbacks(this);
        }
    }

    /**
     * 播放器状态监听
     */
    public interface IPlayerListener
    {
        /**
         * 播放开始时会调用此方法
         */
        public void onStartPlay();

        /**
         * 播放停止时会调用此方法
         *
         * @param isEnded 是否播放完毕
         */
        public void onStopPlay(boolean isEnded);

        /**
         * 播放时间改变时会调用此方法
         *
         * @param currentTime 当前播放的时间
         * @param maxTime     最大播放时间
         */
        public void onPlayTimeChange(int currentTime, int maxTime);
    }

    /**
     * 单例模式 私有构造方法
     */
    private RecordPlayerManager()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取录音的单例对象
     */
    public static RecordPlayerManager getInstance()
    {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two racing threads from each creating one.
        if (sRecordPlayerManager == null)
        {
            synchronized (RecordPlayerManager.class)
            {
                if (sRecordPlayerManager == null)
                {
                    sRecordPlayerManager = new RecordPlayerManager();
                }
            }
        }

        return sRecordPlayerManager;
    }

    /**
     * 播放录音
     *
     * @param recordePath 录音路径
     * @return true播放成功 false播放失败
     */
    public boolean playMusic(String recordePath)
    {
        // A null or empty path returns false without touching current playback or firing
        // callbacks.
        if (TextUtils.isEmpty(recordePath))
        {
            return false;
        }

        // Releases any previous player and fires its stop callbacks before isRequestPlay is set
        // for the new request.
        stopMusic(false);
        isRequestPlay = true;

        boolean isSucceed = true;
        try
        {
            // prepare() is synchronous; a failure in setDataSource, prepare or start is caught,
            // and mRecordPath then keeps its previous value.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);//设置监听器
            mMediaPlayer.setDataSource(recordePath);//设置路径
            mMediaPlayer.prepare();//做播放准备
            mMediaPlayer.start();//开始播放
            mRecordPath = recordePath;
        } catch (Exception e)
        {
            e.printStackTrace();
            isSucceed = false;
        }
        // Runs whether or not setup succeeded; on failure the stopMusic call below reports
        // onStopPlay(false) and releases the player, so the listener sees a start followed by a
        // stop.
        dispatchOnStartPlay();
        mTimeChangeRunnable.start();

        if (!isSucceed)
        {
            stopMusic(false);
            isSucceed = false;
        }

        return isSucceed;
    }

    /**
     * 停止播放行为
     */
    public void stopMusic()
    {
        stopMusic(false);
    }

    /**
     * isEnd is true only when called from onCompletion and is forwarded to onStopPlay, so
     * listeners can tell a finished file from an interrupted one.
     */
    private void stopMusic(boolean isEnd)
    {
        if (isRequestPlay)
        {
            isRequestPlay = false;
            try
            {
                if (mMediaPlayer != null)
                {
                    if (mMediaPlayer.isPlaying())
                    {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.release();
                    mMediaPlayer.setOnCompletionListener(null);
                    mMediaPlayer = null;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                // On an exception the player is released if still referenced, and the finally
                // block nulls the field so the next playMusic starts from a fresh player.
                if (mMediaPlayer != null)
                {
                    mMediaPlayer.release();
                }
            } finally
            {
                mMediaPlayer = null;
            }
            mTimeChangeRunnable.stop();
            dispatchOnStopPlay(isEnd);
            // Receives mRecordPath, which is not cleared on stop, so getAudioPath still returns
            // the last played path afterwards.
            if (mOnAudioEnd != null)
            {
                mOnAudioEnd.onAudioEnd(mRecordPath);
            }
        }
    }

    /**
     * 销毁此播放器
     */
    public void destroyMusic()
    {
        // Clearing sRecordPlayerManager below makes the next getInstance build a new manager, so
        // listeners set on this instance are not carried over.
        stopMusic(false);
        try
        {
            if (mMediaPlayer != null)
            {
                mMediaPlayer.release();
            }
            mRecordPath = null;
            sRecordPlayerManager = null;
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前播放录音
     *
     * @return 当前播放录音
     */
    public String getAudioPath()
    {
        return mRecordPath;
    }

    /**
     * 播放器是否在播放
     */
    public boolean isPlayerPlaying()
    {
        // isPlaying can throw IllegalStateException in some player states; that case is reported
        // as not playing.
        try
        {
            if (mMediaPlayer != null)
            {
                return mMediaPlayer.isPlaying();
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 系统音量是否在播放
     */
    public boolean isSystemAudioPlaying(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    /**
     * 获取系统焦点
     *
     * @return true获取成功 false获取失败
     */
    public boolean requestAudioFocus(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Requests permanent focus on the music stream with a new focus listener on each call;
        // only AUDIOFOCUS_REQUEST_GRANTED counts as success.
        int result = audioManager.requestAudioFocus(new WeiboOnAudioFocusChangeListener()
                , AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 设置播放器状态监听
     *
     * @param playerListener 播放器监听器
     */
    public void setPlayerListener(IPlayerListener playerListener)
    {
        this.mPlayerListener = playerListener;
    }

    /**
     * 通知播放器开始播放
     */
    private void dispatchOnStartPlay()
    {
        if (mPlayerListener != null)
        {
            mPlayerListener.onStartPlay();
        }
    }

    /**
     * 通知播放器结束播放
     */
    private void dispatchOnStopPlay(boolean isEnd)
    {
        if (mPlayerListener != null)
        {
            mPlayerListener.onStopPlay(isEnd);
        }
    }

    /**
     * 通知播放时间发生改变
     */
    private void dispatchOnPlayTimeChange(int curTime, int maxTime)
    {
        if (mPlayerListener != null)
        {
            mPlayerListener.onPlayTimeChange(curTime, maxTime);
        }
    }

    /**
     * 系统焦点监听
     */
    private class WeiboOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener
    {
        private WeiboOnAudioFocusChangeListener()
        {
            if (Boolean.FALSE)
            {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // Only a permanent AUDIOFOCUS_LOSS stops playback; transient losses and ducking leave
            // it running.
            if (isPlayerPlaying() && focusChange == AudioManager.AUDIOFOCUS_LOSS)
            {
                getInstance().stopMusic();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // The only caller passing true, so listeners get onStopPlay(true) when the file plays to
        // its end.
        stopMusic(true);
    }

    @Deprecated
    public void setOnAudioEnd(IOnAudioEnd onAudioEnd)
    {
        mOnAudioEnd = onAudioEnd;
    }

    @Deprecated
    public interface IOnAudioEnd
    {
        void onAudioEnd(String path);
    }

}
