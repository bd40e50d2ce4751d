/*
 * Renders decoded video textures and plays 16-bit PCM audio against one shared
 * SystemTimeClockManager. The first frame of either stream sets the clock, and later audio frames
 * keep resyncing it from the AudioTrack playback head. Video frames close enough to the clock are
 * locked in the FBO manager, put in a bounded queue, and rendered from a background HandlerThread
 * after a delay taken from their pts. The frame is then handed to the ImgTexPreview on the GL
 * thread and unlocked. Stop, seek and release post messages that drain the queue, so every held
 * texture is unlocked; release also quits the thread and frees the AudioTrack.
 */
package com.quanorio.media.live.base;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.TextureView;

import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.buffer.AudioBufFrame;
import com.quanorio.media.live.base.opengl.GLRender;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexPreview;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AVSyncRenderer {
    private static final String TAG = "AVSyncRenderer";
    private static final boolean DEBUG = false;

    private static final int CHANNEL_MONO = 4;
    /**
     * Frames whose pts is more than this many milliseconds behind the clock are dropped.
     */
    private static final int MAX_EARLY_MS = 120;

    /**
     * When five frames are waiting, put blocks the producing thread, which bounds how many
     * textures stay locked at once.
     */
    private static final int FRAME_QUEUE_CAPACITY = 5;

    /**
     * Message codes handled only by renderHandler on the render thread.
     */
    private static final int MSG_RENDER_FRAME = 1;
    private static final int MSG_FLUSH = 2;
    private static final int MSG_QUIT = 3;

    /**
     * Supplies the EGL context, the GL-thread event queue and the FBO manager that locks and
     * unlocks frame textures.
     */
    private GLRender glRender;

    /**
     * Set by the first frame of either stream, then resynced by audio; video only reads it to
     * decide dropping and delays.
     */
    private SystemTimeClockManager clockManager;

    private TargetPipeline<ImgTextureFrame> videoSinkPin;
    private TargetPipeline<AudioBufFrame> audioSinkPin;

    /**
     * Rebuilt on every audio format change and null until the first one, so audio frames arriving
     * earlier are ignored.
     */
    private AudioTrack audioTrack;
    /**
     * Reused between audio frames and only grown, so it stays as large as the biggest frame seen.
     */
    private short[] pcmBuffer;

    private ImgTexPreview imgTexPreview;

    /**
     * render thread handles video frame queue
     */
    private HandlerThread renderThread;
    private Handler renderHandler;
    /**
     * Each queued frame holds an FBO lock that must be released by rendering, stopping or
     * draining.
     */
    private BlockingQueue<ImgTextureFrame> frameQueue;

    /**
     * a flag to force drain frame queue
     */
    private volatile boolean stopped;

    /**
     * While true, audio is still written but the clock is not resynced, so the paused clock keeps
     * its time.
     */
    private volatile boolean paused;

    /**
     * Registered in the constructor and removed in release; it gives the preview the EGL context
     * once GL becomes ready.
     */
    private GLRender.GLRenderListener glListener = new GLRender.GLRenderListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {
        }

        @Override
        public void onReady() {
            imgTexPreview.setEGL10Context(glRender.getEGL10Context());
        }

        @Override
        public void onDrawFrame() {
        }

        @Override
        public void onReleased() {
        }
    };

    /**
     * Per-channel samples written since the last format change; compared with the playback head to
     * estimate how much audio is still buffered.
     */
    private long samplesWritten;

    /**
     * The preview gets the EGL context now if one exists, otherwise later through onReady; the
     * render thread is started here so renderHandler exists before any frame arrives.
     */
    public AVSyncRenderer(GLRender glRender) {
        this.glRender = glRender;

        clockManager = new SystemTimeClockManager();
        videoSinkPin = new VideoRenderTargetPipeline();
        audioSinkPin = new AudioRenderTargetPipeline();

        imgTexPreview = new ImgTexPreview();

        if (this.glRender.getEGL10Context() != null)
            imgTexPreview.setEGL10Context(this.glRender.getEGL10Context());

        this.glRender.addListener(glListener);

        startRenderThread();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TargetPipeline<ImgTextureFrame> getVideoSinkPin() {
        return videoSinkPin;
    }

    public TargetPipeline<AudioBufFrame> getAudioSinkPin() {
        return audioSinkPin;
    }

    public void setDisplayPreview(GLSurfaceView glSurfaceView) {
        imgTexPreview.setDisplayPreview(glSurfaceView);
    }

    public void setDisplayPreview(TextureView textureView) {
        imgTexPreview.setDisplayPreview(textureView);
    }

    public ImgTexPreview getImgTexPreview() {
        return imgTexPreview;
    }

    public void resume() {
        paused = false;
        clockManager.start(); // resume clock
    }

    public void pause() {
        paused = true;
        clockManager.pause(); // pause clock
    }

    /**
     * Sets stopped so incoming video and audio frames are ignored, then drains the queue; the
     * render thread keeps running until release, and start clears the flag.
     */
    public void stop() {
        paused = false;
        stopped = true;
        flushQueue();
    }

    /**
     * Queued frames are dropped first because their render delays were computed against the old
     * clock time.
     */
    public void seekTo(long ms) {
        flushQueue();
        clockManager.syncTo(ms);
    }

    /**
     * stopped blocks new frames while the render thread drains and quits; after this renderHandler
     * is null, so flushing and scheduling do nothing.
     */
    public void release() {
        paused = false;
        stopped = true;
        stopRenderThread();
        glRender.removeListener(glListener);
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Clears both flags without touching the clock.
     */
    public void start() {
        paused = false;
        stopped = false;
    }

    /**
     * Pending render messages are removed and a flush is posted, so frames that lost their render
     * message are unlocked by the drain on the render thread instead of being drawn.
     */
    private void flushQueue() {
        if (renderHandler != null) {
            renderHandler.removeCallbacksAndMessages(null);
            renderHandler.sendEmptyMessage(MSG_FLUSH);
        }
    }

    private void startRenderThread() {
        // The queue must exist before the handler can receive MSG_RENDER_FRAME.
        frameQueue = new ArrayBlockingQueue<>(FRAME_QUEUE_CAPACITY);
        renderThread = new HandlerThread("VideoRender", Process.THREAD_PRIORITY_BACKGROUND);
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RENDER_FRAME:
                        renderNextFrame();
                        break;
                    case MSG_FLUSH:
                        drainFrameQueue();
                        break;
                    // Draining before quitting the looper ensures no queued texture stays locked
                    // after release.
                    case MSG_QUIT:
                        drainFrameQueue();
                        renderThread.quit();
                        break;
                }

            }
        };
    }

    private void stopRenderThread() {
        if (renderHandler != null) {
            renderHandler.removeCallbacksAndMessages(null);
            renderHandler.sendEmptyMessage(MSG_QUIT);
            try {
                // Blocks until the looper has processed MSG_QUIT and the thread has ended.
                renderThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "join VideoRender thread interrupted");
                e.printStackTrace();
            }

            renderHandler = null;
            renderThread = null;
        }
    }

    /**
     * Each render message polls the oldest queued frame, not necessarily the one that scheduled
     * it; messages and frames match only by count, and an empty queue after a drain makes this a
     * no-op.
     */
    private void renderNextFrame() {
        final ImgTextureFrame frame = frameQueue.poll();
        if (frame != null) {
            if (!stopped) {
                // Drawing runs on the GL thread, and the texture is unlocked only after the
                // preview has consumed it there.
                glRender.queueEvent(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        imgTexPreview.getSinkPin().onFrameAvailable(frame);
                        glRender.getFboManager().unlock(frame.textureId);
                    }
                });
            } else {
                // When stopped, the held texture is released without drawing.
                glRender.getFboManager().unlock(frame.textureId);
            }
        }
    }

    /**
     * Polls until empty, unlocking each texture that was locked when it was queued.
     */
    private void drainFrameQueue() {
        while (true) {
            ImgTextureFrame frame = frameQueue.poll();
            if (frame == null) {
                return;
            }
            glRender.getFboManager().unlock(frame.textureId);
        }
    }

    public SystemTimeClockManager getSystemTimeClockManager() {
        return clockManager;
    }

    private class VideoRenderTargetPipeline extends TargetPipeline<ImgTextureFrame> {

        private VideoRenderTargetPipeline() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFormatChanged(Object inFormat) {
            imgTexPreview.getSinkPin().onFormatChanged(inFormat);
        }

        @Override
        public void onFrameAvailable(ImgTextureFrame frame) {
            if (stopped)
                return;

            // Frames with flag bit 4 set are ignored.
            if (frame == null || (frame.flags & 4) != 0) {
                return;
            }

            // The first frame is shown at once and sets the clock; it is never locked or queued.
            if (!clockManager.isValid()) {
                // first frame
                imgTexPreview.getSinkPin().onFrameAvailable(frame);

                clockManager.syncTo(frame.pts);
            } else {
                long clkms = clockManager.getTime();
                // Example: clock 1000 and pts 1050 give diff 50, which is kept; pts 850 gives -150
                // and pts 1700 gives 700, and both are dropped.
                long diff = frame.pts - clkms;

                if (diff < -MAX_EARLY_MS || diff > 600) {
                    // too early or too late, drop
                    return;
                }

                // hold the texture
                glRender.getFboManager().lock(frame.textureId);

                try {
                    // The lock is taken before queuing; if put is interrupted, the texture is
                    // unlocked again.
                    frameQueue.put(frame);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Undoes the lock taken just before, since the frame never entered the queue.
                    glRender.getFboManager().unlock(frame.textureId);
                    return;
                }

                // clock might have changed while queue is in blocking status
                clkms = clockManager.getTime();

                // schedule rendering 4 ms ahead of the frame's pts
                long delayMs = frame.pts - clkms - 4;
                // A local copy is taken because release may set renderHandler to null from another
                // thread.
                Handler handler = renderHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_RENDER_FRAME, delayMs);
                }
            }
        }
    }

    private class AudioRenderTargetPipeline extends TargetPipeline<AudioBufFrame> {
        private AudioRenderTargetPipeline() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFormatChanged(Object inFormat) {
            // The previous track is released before a new one is built, so only one AudioTrack is
            // ever held.
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }

            AudioBufFormat format = (AudioBufFormat) inFormat;
            // Any channel count other than 1 is played as stereo.
            int channels = (format.channels == 1 ? AudioFormat.CHANNEL_OUT_MONO
                    : AudioFormat.CHANNEL_OUT_STEREO);
            int minBufSize = AudioTrack.getMinBufferSize(format.sampleRate, channels,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, format.sampleRate, channels,
                    AudioFormat.ENCODING_PCM_16BIT, minBufSize, AudioTrack.MODE_STREAM);
            audioTrack.play();
            // Restarting the count matches the new track's playback head, which starts from zero.
            samplesWritten = 0;
        }

        @Override
        public void onFrameAvailable(AudioBufFrame frame) {
            if (frame == null || frame.buf == null
                    || audioTrack == null || stopped || stopped)
                return;

            // Example: a buffer limit of 4096 bytes gives 2048 shorts.
            int nshort = frame.buf.limit() / 2; // 16-bit PCM
            if (pcmBuffer == null || pcmBuffer.length < nshort) {
                pcmBuffer = new short[nshort];
            }
            frame.buf.asShortBuffer().get(pcmBuffer, 0, nshort);
            audioTrack.write(pcmBuffer, 0, nshort);
            // Example: 2048 stereo shorts are 1024 samples per channel.
            int nshortPerChannel = nshort / frame.format.channels;
            samplesWritten += nshortPerChannel;

            // The first audio frame sets the clock to its pts.
            if (!clockManager.isValid()) {
                // first frame

                clockManager.syncTo(frame.pts);
            } else {
                long samplesPlayed = audioTrack.getPlaybackHeadPosition();
                // Samples written before this frame minus those already played are still waiting
                // to be heard; their duration is subtracted from this frame's pts. Example: 44100
                // Hz, 10000 written, 1024 in this frame, 4666 played gives 4310 pending, 97 ms, so
                // pts 5000 becomes 4903.
                long currPts = frame.pts - (samplesWritten - nshortPerChannel - samplesPlayed) * 1000 / frame.format.sampleRate;
                if (!paused)
                    clockManager.syncTo(currPts);
            }
        }
    }
}
