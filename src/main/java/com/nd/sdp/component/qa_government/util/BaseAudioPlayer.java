/*
 * Plays one audio file or URL at a time through a single shared MediaPlayer owned by a lazily
 * created singleton, and reports each state change to registered listeners. startDentryId maps an
 * id to a local path. It plays the file if the file exists, and otherwise downloads it to a ".tmp"
 * file on a background thread. The download callback renames that file and calls start, but only
 * while its path still equals mTempFilePath. start either toggles pause and resume for the current
 * path or resets and prepares the player for a new one, after which onPrepared begins playback and
 * the 300 ms progress task. Every notification is posted to a main-looper Handler, which fans it
 * out to statusListeners.
 */
package com.nd.sdp.component.qa_government.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.sdp.component.qa_government.R;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself in start as the player's error, completion and prepared listener, so errors and
 * natural completion both end in stop().
 */
public class BaseAudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = "BaseAudioPlayer";
    /**
     * A single-thread scheduler that runs the progress ticks; future holds the running tick task
     * so it can be cancelled before a new one is scheduled.
     */
    private ScheduledExecutorService service;
    private ScheduledFuture future;
    private Context mContext;
    /**
     * Playback offset in milliseconds recorded on pause, and zeroed when a new path starts or
     * playback stops.
     */
    private int mPosition;
    /**
     * Path currently loaded into the player, or null when nothing is loaded; start compares
     * against it to choose between toggling and switching tracks.
     */
    private String mCurAudioPath;
    private AudioManager mAudioManager;
    /**
     * Any loss of focus, transient or permanent, pauses playback. Regaining focus does not resume,
     * so playback continues only when start is called again with the same path.
     */
    private AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChanged) {
            switch (focusChanged) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    pause();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only getInstance calls this, so at most one instance exists per process.
     */
    private BaseAudioPlayer(Context context) {
        init(context);
    }

    /**
     * The contains check ignores a listener that is already registered, by equals. Listeners are
     * called on the main thread in the order they were added.
     */
    public void addStatusListener(StatusListener statusListener) {
        if (!statusListeners.contains(statusListener)) {
            statusListeners.add(statusListener);
        }
    }

    public void removeStatusListener(StatusListener statusListener) {
        statusListeners.remove(statusListener);
    }

    public String getmCurAudioPath() {
        return mCurAudioPath;
    }

    private List<StatusListener> statusListeners;

    private void init(Context context) {
        service = Executors.newScheduledThreadPool(1);
        statusListeners = new ArrayList<>();
        // Holding the application context keeps the long-lived singleton from retaining an
        // Activity.
        mContext = context.getApplicationContext();
        handler = new MessageHandler(mContext);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (!TextUtils.isEmpty(mCurAudioPath)) {
            onStop(mCurAudioPath);
        }
        // A listener for the H5 side is registered before any caller can add its own, so it is
        // notified first.
        statusListeners.add(new AudioPlayingStatusListenerForH5(context.getApplicationContext()));
        mCurAudioPath = null;
        mPosition = 0;
    }

    /**
     * Asks for transient focus on the music stream. When focus is refused, start returns without
     * playing.
     */
    private boolean requestAudioFocus() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        int result = mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private int abandonAudioFocus() {
        return mAudioManager.abandonAudioFocus(mFocusListener);
    }

    /**
     * Runs once prepare() completes: playback starts, listeners get a start event for
     * mCurAudioPath, and progress polling begins.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mPlayer.start();
        sendStartMessage(mCurAudioPath);
        startProgress();
    }

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance. mPlayer is static and is set to null by stop(), so start has to recreate it.
     */
    private static volatile BaseAudioPlayer instance = null;
    private static MediaPlayer mPlayer;

    private MessageHandler handler;

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static BaseAudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (BaseAudioPlayer.class) {
                if (instance == null) {
                    instance = new BaseAudioPlayer(context);
                    if (mPlayer == null) {
                        mPlayer = new MediaPlayer();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Example: for an id whose file is missing while the network is up, the first call starts a
     * download and arms playback. A second call while that download runs sets mTempFilePath to "",
     * which disarms auto-play. A third call arms it again.
     */
    public void startDentryId(final String dentryId) {
        String audioPath = FileUtil.getAudioPath(dentryId);
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        File file = new File(audioPath);
        if (file.exists()) {
            start(audioPath);
        } else {

            // Whatever is playing is stopped first, because the requested track cannot start until
            // its download finishes.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                abandonAudioFocus();
                if (future != null)
                    future.cancel(true);
                mPosition = 0;
                onStop(mCurAudioPath);
                mCurAudioPath = null;
            }
            if (!CommonUtil.JudgeNetWorkStatus()) {
                ToastUtils.display(CommonUtil.getContext(), R.string.qa_government_net_error);
                // Listeners get a stop event for the requested path so that any loading state they
                // show for it ends.
                sendStopMessage(audioPath);
            } else {
                if (dentryId.equals(downloadingDenrtyId)) {
                    if (TextUtils.equals(mTempFilePath, audioPath + ".tmp")) {
                        mTempFilePath = "";
                    } else {
                        mTempFilePath = audioPath + ".tmp";
                    }
                } else {
                    CommonUtil.triggerLoadEvent(true, 2);
                    downloadingDenrtyId = dentryId;
                    mTempFilePath = audioPath + ".tmp";
                    // The thread captures the target path in a final local, because mTempFilePath
                    // can be toggled or cleared while the download runs.
                    final String tempFilePath = mTempFilePath;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // UUID.fromString requires dentryId to be in UUID string form.
                            Dentry dentry = new Dentry.DentryBuilder().setDentryId(UUID.fromString(dentryId)).build();
                            try {
                                Dentry.download(tempFilePath, dentry, 0, false, null, mDownloadListener, null, null);
                            } catch (DaoException e) {
                                Log.e("Sam", "BaseAudioPlayer run ", e);
                                // A download that fails to start clears the loading indicator
                                // raised above.
                                CommonUtil.triggerLoadEvent(false, 2);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Id of the download in progress, used to recognise repeated requests for the same id. The
     * download callbacks reset it to null.
     */
    private String downloadingDenrtyId;

    /**
     * The ".tmp" target whose completion should start playback. Null or "" means a finishing
     * download only renames its file and does not play it.
     */
    private String mTempFilePath;

    /**
     * Serialises start between the UI thread and the download-completion callback.
     */
    private Object locker = new Object();

    public void start(String path) {
        synchronized (locker) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            FileInputStream fis = null;
            try {
                // Same path as the loaded one: a playing track pauses, and a paused track resumes
                // from the player's own position if focus is granted, restarting the progress
                // ticks.
                if (!TextUtils.isEmpty(mCurAudioPath) && path.equals(mCurAudioPath)) {
                    if (mPlayer.isPlaying()) {
                        Log.e("Sam", "BaseAudioPlayer start -------------pause");
                        pause();
                    } else {
                        if (requestAudioFocus()) {
                            Log.e("Sam", "BaseAudioPlayer start -------------start");
                            mPlayer.start();
                            startProgress();
                            sendStartMessage(path);
                        }
                    }
                    return;
                }
                // Listeners are told the old path stopped before the switch. When nothing was
                // loaded, the event carries null.
                onStop(mCurAudioPath);

                if (!requestAudioFocus()) {
                    return;
                }

                mPosition = 0;
                mCurAudioPath = path;
                if (mPlayer == null) {
                    mPlayer = new MediaPlayer();
                } else if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                // reset() returns the player to its idle state so that a new data source can be
                // set.
                mPlayer.reset();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Paths starting with "http" are streamed from the URL. Anything else is opened as
                // a file and passed by descriptor.
                if (mCurAudioPath.startsWith("http")) {
                    mPlayer.setDataSource(mCurAudioPath);
                } else {
                    File file = new File(mCurAudioPath);
                    fis = new FileInputStream(file);
                    mPlayer.setDataSource(fis.getFD());
                }

                mPlayer.setOnErrorListener(this);
                mPlayer.setOnCompletionListener(this);
                mPlayer.setOnPreparedListener(this);
                // prepare() is synchronous, so for a URL it blocks the calling thread until the
                // stream is ready.
                mPlayer.prepare();
            } catch (IOException e) {
                Log.e("Sam", "BaseAudioPlayer start ", e);
                stop();
                sendMessage("网络异常或资源不存在");
            } catch (IllegalStateException e) {
                stop();
            } finally {
                // The platform lets the caller close the descriptor once setDataSource returns, so
                // the stream is closed here whether or not preparation succeeded.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Cancels any earlier tick task before scheduling a new one every 300 ms, starting at once.
     * For example, one second of playback produces ticks at 0, 300, 600 and 900 ms.
     */
    private void startProgress() {
        if (future != null)
            future.cancel(true);
        future = service.scheduleAtFixedRate(progressRunnable, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Acts only while playing. It saves the position, gives up focus, stops the ticks and posts a
     * pause event for the current path.
     */
    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPosition = mPlayer.getCurrentPosition();
            mPlayer.pause();
            abandonAudioFocus();
            if (future != null)
                future.cancel(true);
            Message message = handler.obtainMessage(MessageHandler.WHAT_ON_PAUSE);
            message.obj = mCurAudioPath;
            handler.sendMessage(message);
        }
    }


    /**
     * Releases the player and sets the static field to null, so the next start builds a new
     * MediaPlayer. It also clears mTempFilePath, so a download still running will not auto-play
     * when it finishes.
     */
    public void stop() {
        Log.e("BaseAudioPlayer", "STOP");
        if (mPlayer != null) {
            try {
                if (mPlayer.isPlaying()) { //使其停止
                    mPlayer.stop();
                }
            } catch (IllegalStateException e) {

            } finally {
                mPlayer.release();
                mPlayer = null;
                abandonAudioFocus();
            }

        }
        mPosition = 0;
        onStop(mCurAudioPath);
        mCurAudioPath = null;
        if (future != null)
            future.cancel(true);

        mTempFilePath = null;
    }

    private void onStop(String path) {
        sendStopMessage(path);

    }

    public boolean isPlaying() {
        return (mPlayer != null && mPlayer.isPlaying());
    }

    /**
     * Position is in milliseconds. The call does nothing when no player exists.
     */
    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    /**
     * Any playback error ends in a full stop, which releases the player and notifies listeners.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        stop();
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stop();
    }


    public void release() {
        stop();
    }

    /**
     * Runs on the executor thread. It reads the position there and hands it to the main-thread
     * handler as an Integer.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                Message message = handler.obtainMessage(MessageHandler.WHAT_ON_CURRENT_TIME);
                message.obj = mPlayer.getCurrentPosition();
                handler.sendMessage(message);
            }
        }
    };

    private void sendMessage(String msg) {
        Message message = handler.obtainMessage(MessageHandler.WHAT_ON_MESSAGE);
        message.obj = msg;
        handler.sendMessage(message);
    }

    private void sendStartMessage(String path) {
        Message message = handler.obtainMessage(MessageHandler.WHAT_ON_START);
        message.obj = path;
        handler.sendMessage(message);
    }

    private void sendStopMessage(String path) {
        Message message = handler.obtainMessage(MessageHandler.WHAT_ON_STOP);
        message.obj = path;
        handler.sendMessage(message);
    }

    /**
     * Bound to the main looper, so listeners always run on the UI thread, whichever thread posted
     * the message.
     */
    private static class MessageHandler extends Handler {

        final static int WHAT_ON_START = 1;
        final static int WHAT_ON_PAUSE = 2;
        final static int WHAT_ON_STOP = 3;
        final static int WHAT_ON_CURRENT_TIME = 4;
        final static int WHAT_ON_MESSAGE = 5;
        private Context mContext;

        public MessageHandler(Context context) {
            super(Looper.getMainLooper());
            mContext = context;
        }

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            BaseAudioPlayer audioPlayer = BaseAudioPlayer.getInstance(mContext);
            // The path is read when the message is delivered, so a progress tick is reported
            // against the path current at delivery, not at sending.
            String path = audioPlayer.mCurAudioPath;
            if (audioPlayer.statusListeners == null || audioPlayer.statusListeners.isEmpty()) {
                return;
            }
            switch (msg.what) {
                case WHAT_ON_START:
                    for (StatusListener statusListener : audioPlayer.statusListeners) {
                        statusListener.onStart((String) msg.obj);
                    }
                    break;
                case WHAT_ON_PAUSE:
                    for (StatusListener statusListener : audioPlayer.statusListeners) {
                        statusListener.onPause((String) msg.obj);
                    }
                    break;
                case WHAT_ON_STOP:
                    for (StatusListener statusListener : audioPlayer.statusListeners) {
                        statusListener.onStop((String) msg.obj);
                    }
                    break;
                case WHAT_ON_CURRENT_TIME:
                    for (StatusListener statusListener : audioPlayer.statusListeners) {
                        // msg.obj holds the Integer posted by progressRunnable. It is unboxed and
                        // then widened to the long parameter.
                        statusListener.onCurrentTimeMill(path, (int) msg.obj);
                    }
                    break;
                case WHAT_ON_MESSAGE:
                    for (StatusListener statusListener : audioPlayer.statusListeners) {
                        statusListener.onMessage((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Callbacks for downloads started by startDentryId. They decide whether a finished file should
     * play, based on mTempFilePath.
     */
    private IDataProcessListener mDownloadListener = new IDataProcessListener() {
        @Override
        public void onNotifyBeginExecute(String sourcePath, String targetPath, boolean isExternalFile) {
        }

        @Override
        public void onNotifyPostFail(String sourcePath, String targetPath, boolean isExternalFile, Exception e) {
            // Only the download still armed for playback clears mTempFilePath and shows the
            // network toast. The partial file is deleted and the loading event cleared in every
            // case.
            if (mTempFilePath != null && targetPath.equals(mTempFilePath)) {
                mTempFilePath = null;
                downloadingDenrtyId = null;
                ToastUtils.display(CommonUtil.getContext(), R.string.qa_government_net_error);
            }
            // Resets the in-progress id even when playback was disarmed, so a later request for
            // the same id starts a fresh download.
            if (downloadingDenrtyId != null && targetPath.equals(FileUtil.getAudioPath(downloadingDenrtyId) + ".tmp")) {
                downloadingDenrtyId = null;
            }
            new File(targetPath).delete();
            CommonUtil.triggerLoadEvent(false, 2);
        }

        @Override
        public void onNotifyPostExecute(String sourcePath, String targetPath, boolean isExternalFile, Object result) {
            // Strips ".tmp" and renames the file into place; for example, "/x/a.amr.tmp" becomes
            // "/x/a.amr". A target without ".tmp" is left as is.
            boolean isResname;
            int index = targetPath.lastIndexOf(".tmp");
            File file = null;
            if (index != -1) {
                String path = targetPath.substring(0, index);
                File tempFile = new File(targetPath);
                file = new File(path);
                isResname = tempFile.renameTo(file);
            } else {
                isResname = false;
            }

            // Only an armed target starts playback. If the rename failed, the ".tmp" file is
            // played directly. A disarmed download is still renamed, so the next startDentryId
            // finds the file locally.
            if (mTempFilePath != null && targetPath.equals(mTempFilePath)) {
                String path = mTempFilePath;
                if (isResname) {
                    path = file.getAbsolutePath();
                }
                mTempFilePath = null;
                downloadingDenrtyId = null;
                start(path);
            }

            CommonUtil.triggerLoadEvent(false, 2);
        }

        @Override
        public void onNotifyProgress(String sourcePath, String targetPath, boolean isExternalFile, long persent, long file_size) {
        }
    };

    /**
     * Every callback runs on the main thread. onCurrentTimeMill receives the position in
     * milliseconds about every 300 ms while playing.
     */
    public interface StatusListener {
        void onStart(String path);

        void onPause(String path);

        void onCurrentTimeMill(String path, long index);

        void onMessage(String message);

        void onStop(String path);
    }

}
