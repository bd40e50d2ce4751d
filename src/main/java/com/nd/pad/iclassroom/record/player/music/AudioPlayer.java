/*
 * Singleton MediaPlayer wrapper that plays one audio file at a time and reports state and progress
 * to registered listeners. create releases any current player, then builds and synchronously
 * prepares a new one for the path. start, pause, stop and seekTo check the cached status before
 * they touch the MediaPlayer. Status changes go through setStatus to every listener, and a Timer
 * started by start reports the position every 10 ms, on the Timer's thread, until pause,
 * completion or release cancels it.
 */
package com.nd.pad.iclassroom.record.player.music;

import android.media.MediaPlayer;
import android.util.Log;

import com.nd.pad.iclassroom.record.player.inf.AudioStatusListener;
import com.nd.pad.iclassroom.record.player.inf.IAudioPlayer;
import com.nd.pad.iclassroom.record.record.inf.RecordStatus;
import com.nd.pad.iclassroom.write.support.utils.LogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;


public class AudioPlayer implements IAudioPlayer, MediaPlayer.OnCompletionListener {


    private static AudioPlayer instance = null;
    private MediaPlayer player;
    /**
     * Cached state that every public operation checks; apart from the constructor, it is written
     * only through setStatus.
     */
    private RecordStatus status;
    /**
     * While true, the timer task sends no position reports; it is changed only through
     * setSeekChange.
     */
    private boolean isSeekChange;
    private List<AudioStatusListener> statusListeners;
    /**
     * Non-null only while a progress timer is scheduled; startCount, pauseCount, stopCount and
     * onCompletion cancel it and clear it.
     */
    private Timer timer;
    private String filePath;

    private AudioPlayer() {
        status = RecordStatus.STATUS_NO_READY;
        // This runs before statusListeners is assigned, so setStatus returns at its null check and
        // notifies nobody.
        setStatus(RecordStatus.STATUS_NO_READY);
        statusListeners = new CopyOnWriteArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    @Override
    public boolean create(String filePath) {
        this.filePath = filePath;
        // release sets player to null in both of its branches, so the check below always passes
        // and every call builds a fresh MediaPlayer.
        this.release();
        LogUtils.d("player path = " + filePath);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            try {
                player.reset();
                player.setDataSource(filePath);
                // prepare blocks until the file is loaded. On IOException the player stays
                // non-null but unprepared, with status NO_READY, and a later release frees it
                // without stopping it.
                player.prepare();
            } catch (IOException e) {
                setStatus(RecordStatus.STATUS_NO_READY);
                LogUtils.e(Log.getStackTraceString(e));
                return false;
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    setTimeStatus(player.getDuration(), 0);
                    setStatus(RecordStatus.STATUS_READY);
                }
            });
        }

        return true;
    }

    /**
     * Same as create(String), but once prepared it resumes from currentTime in milliseconds unless
     * that lies within 100 ms of the end.
     */
    public boolean create(String filePath, final int currentTime) {
        this.filePath = filePath;
        this.release();
        LogUtils.d("player path = " + filePath);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            try {
                player.reset();
                player.setDataSource(filePath);
                player.prepare();
            } catch (IOException e) {
                setStatus(RecordStatus.STATUS_NO_READY);
                LogUtils.e(Log.getStackTraceString(e));
                return false;
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    int position;
                    // e.g. with duration 60000, currentTime 59950 restarts at 0 and 30000 seeks to
                    // 30000; a position of 0 skips the seek.
                    if (currentTime >= (player.getDuration() - 100)) {
                        position = 0;
                    } else {
                        position = currentTime;
                    }
                    if (position > 0) {
                        mp.seekTo(position);
                    }
                    setTimeStatus(player.getDuration(), position);
                    setStatus(RecordStatus.STATUS_READY);
                }
            });
        }

        return true;
    }

    @Override
    public boolean start() {

        if (status == RecordStatus.STATUS_NO_READY) {
            LogUtils.e("start：音乐播放器尚未初始化,请检查是否禁止了录音权限~");
        } else if (status == RecordStatus.STATUS_START) {
            LogUtils.e("start：正在播放");
        } else {

            // A player that has reached the end is rewound so it replays from the start; e.g.
            // position 60000 of duration 60000 seeks to 0.
            if (player.getCurrentPosition() >= player.getDuration()) {
                player.seekTo(0);
            }

            player.start();

            // stop does not cancel the timer, so startCount replaces any timer still scheduled and
            // two tasks never report at once.
            startCount();
            setStatus(RecordStatus.STATUS_START);
            return true;

        }

        // Returns false when playback could not be started.
        return false;
    }

    @Override
    public boolean pause() {
        boolean success = true;

        // Only a playing player can pause; any other state returns false.
        if (status != RecordStatus.STATUS_START) {
            LogUtils.e("pause：音乐播放器尚未开始播放");
            success = false;
        } else {
            player.pause();
            setStatus(RecordStatus.STATUS_PAUSE);

            pauseCount();

        }

        return success;
    }

    @Override
    public boolean stop() {
        boolean success = true;

        // stop is allowed from START, PAUSE, STOP and END. It pauses and rewinds rather than
        // calling MediaPlayer.stop, so the player stays prepared and start can resume without a
        // new create.
        if (status == RecordStatus.STATUS_NO_READY ||
                status == RecordStatus.STATUS_READY) {
            LogUtils.e("stop: 音乐播放器尚未开始播放");

            success = false;
        } else {

            if (player != null) {
                player.pause();
                player.seekTo(0);
            }

            setStatus(RecordStatus.STATUS_STOP);

        }
        return success;
    }

    @Override
    public void seekTo(int currentTime) {
        if (status == RecordStatus.STATUS_NO_READY) {
            LogUtils.e("setSeek: 音乐播放器尚未初始化");
        } else {

            // Targets past the end are clamped to the duration; e.g. 70000 on a 60000 ms file
            // seeks to 60000.
            int seek = currentTime > player.getDuration() ? player.getDuration() : currentTime;
            player.seekTo(seek);

        }
    }

    public void release() {

        // Only stops when status is not NO_READY; a player whose status is NO_READY is released
        // without being stopped.
        if (player != null && status != RecordStatus.STATUS_NO_READY) {
            // stopCount runs first because it reads getDuration from the player before the player
            // is stopped and released.
            stopCount();
            player.stop();
            player.release();
            player = null;
        } else if (player != null) {
            player.release();
            player = null;
        }
        setStatus(RecordStatus.STATUS_NO_READY);

    }

    public RecordStatus getStatus() {
        return status;
    }

    /**
     * The field is stored before listeners are notified, so a listener that calls getStatus sees
     * the new value. A repeated state is broadcast again.
     */
    public void setStatus(RecordStatus status) {
        this.status = status;

        if (statusListeners == null || statusListeners.size() == 0) return;

        for (AudioStatusListener listener : statusListeners) {
            listener.onStatusChange(status);
        }

    }

    private void setTimeStatus(int length, int position) {
        for (AudioStatusListener listener : statusListeners) {
            listener.onTimeResult(length, position);
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Null is ignored. The same listener can be added twice and is then notified twice.
     */
    public void addStatusListener(AudioStatusListener statusListener) {
        if (statusListener != null) {
            statusListeners.add(statusListener);
        }
    }

    public void removeStatusListener(AudioStatusListener statusListener) {
        if (statusListeners == null || statusListeners.size() == 0) return;
        if (statusListeners.contains(statusListener)) {
            statusListeners.remove(statusListener);
        }
    }

    public void clearStatusListener() {
        statusListeners.clear();
    }

    public boolean isSeekChange() {
        return isSeekChange;
    }

    public void setSeekChange(boolean seekChange) {
        isSeekChange = seekChange;
    }

    /**
     * Runs on the Timer's background thread every 10 ms. It reports only while the player is
     * playing and isSeekChange is false.
     */
    private class PlayerTimerTask extends TimerTask {
        private PlayerTimerTask() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void run() {
            if (!isSeekChange && player != null && player.isPlaying()) {
                int length = player.getCurrentPosition();
                setTimeStatus(player.getDuration(), length);
            }
        }
    }

    private void startCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new PlayerTimerTask(), 0, 10);
    }

    private void pauseCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void stopCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            // Reports the full duration with the position reset to 0.
            setTimeStatus(player.getDuration(), 0);
        }
    }

    /**
     * Marks STOP, cancels the timer, then reports the position as equal to the duration. Because
     * the position has reached the end, a later start rewinds to 0.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        setStatus(RecordStatus.STATUS_STOP);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        setTimeStatus(player.getDuration(), player.getDuration());
    }

    public String getFilePath() {
        return filePath;
    }
}
