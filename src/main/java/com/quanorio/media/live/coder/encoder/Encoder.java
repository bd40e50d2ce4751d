/*
 * Encodes frames on one dedicated handler thread and feeds the packets to a source pipeline;
 * subclasses supply the codec through the abstract configure, stop, bitrate and encode hooks.
 * Frames arrive through the SinkPin on a producer thread, are posted to the encode thread as
 * messages, and run through processFrame, which keeps the last successful frame for repeats. The
 * public control calls only post messages, so state changes happen in queue order on the encode
 * thread, while the atomic state lets other threads check state cheaply. In sync mode a
 * ConditionVariable makes the producer wait until its frame or start request has been handled, and
 * listener callbacks are posted to the main looper.
 */
package com.quanorio.media.live.coder.encoder;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quanorio.media.live.base.AVFrameBase;
import com.quanorio.media.live.base.AVPacketBase;
import com.quanorio.media.live.base.AudioPacket;
import com.quanorio.media.live.base.ImgPacket;
import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.quanorio.media.live.util.FrameRateLimiter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Encoder<I extends AVFrameBase, O extends AVPacketBase> {
    public static final int ENCODER_ERROR_UNKNOWN = -1001;       //  未知错误
    public static final int ENCODER_ERROR_UNSUPPORTED = -1002;

    public static final int INFO_STARTED = 1;
    public static final int INFO_STOPPED = 2;

    private static final String TAG = "Encoder";
    private static final boolean DEBUG_ENABLED = false;
    private static final boolean TRACE_ENABLED = false;

    public static final int ENCODER_STATE_IDLE = 0;
    public static final int ENCODER_STATE_INITIALIZING = 1;
    public static final int ENCODER_STATE_ENCODING = 2;
    public static final int ENCODER_STATE_STOPPING = 3;
    public static final int ENCODER_STATE_FLUSHING = 4;
    public static final int ENCODER_STATE_FLUSHED = 5;

    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_RELEASE = 3;
    private static final int MSG_ADJUST_BITRATE = 4;
    private static final int MSG_FLUSH = 5;

    private static final int MSG_FORMAT_CHANGED = 10;
    private static final int MSG_FRAME = 11;
    private static final int MSG_REPEAT_FRAME = 12;

    // 0: 未知, 1: 音频, 2: 视频
    protected int mediaType = 0;

    /**
     * Holds the format from configure, wrapped as AudioCodecFormat or VideoCodecFormat when given
     * an encode format; startRepeatLastFrame and the frame-rate check cast it to VideoCodecFormat
     * when mediaType is 2.
     */
    protected Object encodeFormat;

    /**
     * Only touched on the encode thread, and it holds its own reference: processFrame takes a ref
     * before storing it, and the frame it replaces is unref'd.
     */
    private I lastFrame;
    private ByteBuffer extraBuffer;
    private AVPacketBase extraPacket;

    private Timer repeatTimer;

    /**
     * Shared by the producer thread, which closes and blocks on it, and the encode thread, which
     * opens it after a start or a frame; stop() also opens it so a waiting producer is not left
     * stuck.
     */
    protected ConditionVariable syncCondition = new ConditionVariable();
    private boolean useSyncMode = false;
    private boolean autoWork = false;

    public TargetPipeline<I> mTargetPipeline = new SinkPin();
    public SourcePipeline<O> mSourcePipeline = new SourcePipeline<O>();

    public TargetPipeline<I> getSinkPin() {
        return mTargetPipeline;
    }

    public SourcePipeline<O> getSrcPin() {
        return mSourcePipeline;
    }

    private EncoderErrorListener errorListener;

    public interface EncoderErrorListener {
        void onError(Encoder encoder, int errorCode);
    }

    public void setEncoderListener(EncoderErrorListener listener) {
        errorListener = listener;
    }

    private EncoderInfoListener infoListener;

    public interface EncoderInfoListener {
        void onInfo(Encoder encoder, int code, int extra);
    }


    public void setEncoderInfoListener(EncoderInfoListener listener) {
        infoListener = listener;
    }



    /**
     * Written on the encode thread but read by caller threads, so a caller's check can be stale;
     * that is why each handler case checks state again before acting.
     */
    protected AtomicInteger state = new AtomicInteger(0);
    /**
     * Counts frames refused by the video queue limit, frames skipped by isFrameSkipped, frames
     * that reach the encode thread when not encoding, and repeat ticks that find a repeat still
     * queued; frames cut by the frame-rate limiter are not counted.
     */
    protected AtomicInteger frameDropped = new AtomicInteger(0);
    protected AtomicInteger frameEncoded = new AtomicInteger(0);
    protected boolean mute;

    public boolean getUseSyncMode() {
        return useSyncMode;
    }

    public void setUseSyncMode(boolean val) {
        useSyncMode = val;
    }

    public boolean getAutoWork() {
        return autoWork;
    }

    public void setAutoWork(boolean val) {
        autoWork = val;
    }

    /**
     * Subclass hook checked only by SinkPin.onFormatChanged; with this default false an idle
     * auto-work encoder never starts itself.
     */
    protected boolean shouldAutoStart(Object format, Object encodeFormat) {
        return false;
    }

    /**
     * mediaType is set only while it is still 0, so a later configure with the other kind of
     * format changes encodeFormat but not mediaType.
     */
    public void configure(Object format) {
        Log.d(TAG, "config encoder width " + format);
        if (format instanceof AudioEncodeFormat) {
            format = new AudioCodecFormat((AudioEncodeFormat)format);
        } else if (format instanceof VideoEncodeFormat) {
            format = new VideoCodecFormat((VideoEncodeFormat) format);
        }
        this.encodeFormat = format;

        if (this.mediaType == 0) {
            if (format instanceof AudioCodecFormat) {
                this.mediaType = 1;
            } else if (format instanceof VideoCodecFormat) {
                this.mediaType = 2;
            }
        }
    }

    public Object getEncodeFormat() {
        return encodeFormat;
    }

    public int getState() {
        return state.get();
    }

    public int getFrameDropped() {
        return frameDropped.get();
    }

    public int getFrameEncoded() {
        return frameEncoded.get();
    }

    public void setMute(boolean isMute) {
        mute = isMute;
    }

    protected Handler encodeHandler;
    protected HandlerThread encodeThread;

    /**
     * Listener callbacks go through this handler so they run on the main thread, whichever thread
     * raised them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The encode thread starts here, so each instance owns a live thread until release() quits it.
     */
    public Encoder() {
        initHandler();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The state is checked here and again on the encode thread, because a stop may be handled
     * between this check and the message.
     */
    public void adjustBitrate(int bitrate) {
        if (state.get() != ENCODER_STATE_ENCODING) {
            Log.e(TAG, "Call adjustBitrate on invalid state");
            return;
        }
        if (encodeThread != null) {
            Message msg = encodeHandler.obtainMessage(MSG_ADJUST_BITRATE, bitrate, 0);
            encodeHandler.sendMessage(msg);
        }
    }

    public void flush() {
        if (state.get() != ENCODER_STATE_ENCODING) {
            Log.e(TAG, "Call flush on invalid state");
            return;
        }
        if (encodeThread != null) {
            encodeHandler.sendEmptyMessage(MSG_FLUSH);
        }
    }

    // 不等待线程退出
    public void start() {
        // STOPPING is accepted because its MSG_STOP is already being handled; this MSG_START is
        // queued behind it and will find the state IDLE.
        if (state.get() != ENCODER_STATE_IDLE && state.get() != ENCODER_STATE_STOPPING) {
            Log.i(TAG, "Call start on invalid state");
            return;
        }
        if (encodeThread != null) {
            // The current encodeFormat reference is put in the message now, so a configure call
            // made after this does not change what this start uses.
            Message msg = encodeHandler.obtainMessage(MSG_START, encodeFormat);
            encodeHandler.sendMessage(msg);
        }
    }

    private FrameRateLimiter frameRateLimiter = new FrameRateLimiter();

    /**
     * Only sets a volatile flag so the encode thread sees the write; nothing in this class reads
     * or clears it.
     */
    public void forceKeyFrame() {
        keyFrameRequested = true;
    }

    // 不等待线程退出
    public void stop() {
        if (state.get() == ENCODER_STATE_IDLE || state.get() == ENCODER_STATE_STOPPING) {
            return;
        }

        // The repeat timer is cancelled before MSG_STOP is queued, so no new repeat ticks are
        // posted after the stop request.
        stopRepeatLastFrame();

        // Wakes a producer blocked in onFrameAvailable or onFormatChanged, since its message may
        // be discarded once the codec stops.
        if (getUseSyncMode()) {
            syncCondition.open();
        }

        if (encodeThread != null) {
            encodeHandler.sendEmptyMessage(MSG_STOP);
        }
    }


    // 资源回收，因为需要释放Handler(encodeHandler)和线程(encodeThread),
    // 所以执行完release() Encoder就没办法再使用了
    // 等待线程退出
    public void release() {
        // stop() queues MSG_STOP before MSG_RELEASE below, so the codec is stopped on the encode
        // thread before its looper quits.
        stop();

        mSourcePipeline.disconnect(true);

        if (encodeThread != null) {
            encodeHandler.sendEmptyMessage(MSG_RELEASE);
            try {
                // Waits for the looper to drain and quit; afterwards encodeThread is null, so
                // start, stop, flush and adjustBitrate no longer post anything.
                encodeThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG,"Encode Thread Interrupted!");
            }
            encodeThread = null;
        }
    }

    public boolean isEncoding() {
        return state.get() == ENCODER_STATE_ENCODING;
    }

    /**
     * Repeats need a running video encoder with a frame already kept, and only one timer at a
     * time.
     */
    public void startRepeatLastFrame() {
        if (state.get() != ENCODER_STATE_ENCODING || mediaType != 2
                || repeatTimer != null || lastFrame == null) {
            Log.e(TAG, "Call startRepeatLastFrame on invalid state");
            return;
        }

        // The period in milliseconds comes from the configured frame rate, cut to an int: at 15
        // fps, 1000 / 15 = 66.67 gives a 66 ms period.
        int interval = (int)(1000.0f / ((VideoCodecFormat)encodeFormat).frameRate);

        repeatTimer = new Timer();
        // The timer runs on its own thread and asks the encode thread to re-feed lastFrame, stamped
        // with the current time in milliseconds. If a repeat is still queued, the tick is counted
        // as dropped, so repeats never pile up.
        repeatTimer.schedule(new TimerTask() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (encodeHandler.hasMessages(MSG_REPEAT_FRAME)) {
                    frameDropped.incrementAndGet();
                } else {
                    encodeHandler.sendEmptyMessage(MSG_REPEAT_FRAME);
                }
            }
        }, interval, interval);
    }

    public void stopRepeatLastFrame() {
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
    }

    // 子类可重载该函数以跳过不需要编码的帧
    protected boolean isFrameSkipped(I frame) {
        return false;
    }

    /**
     * The packet is cached first so that getExtra() returns it even if a downstream consumer
     * changes it.
     */
    protected void outputFrame(O out) {
        cacheExtraData(out);
        mSourcePipeline.onFrameAvailable(out);
    }

    protected void notifyFormatChanged(Object format) {
        mSourcePipeline.onFormatChanged(format);
    }

    // 注意: 该函数在编码线程中回调
    protected void onFormatChanged2(Object format) {
    }

    protected void onFlush() {
    }

    protected void onFrameQueued(I frame) {
    }

    protected abstract int configureCodec(Object format);

    protected abstract void stopCodec();

    protected abstract void setCodecBitrate(int bitrate);

    protected abstract int encodeFrame(I frame);

    /**
     * Returns a new packet built by the type's copy constructor from the cached one, or null when
     * none has been cached or it is of another type.
     */
    public AVPacketBase getExtra() {
        if (extraPacket != null) {
            if (extraPacket instanceof ImgPacket)
                return new ImgPacket((ImgPacket)extraPacket);
            else if (extraPacket instanceof AudioPacket)
                return new AudioPacket((AudioPacket)extraPacket);
        }
        return null;
    }

    /**
     * Only packets with flag bit value 2 and a buffer are cached; the bytes are copied into a
     * direct buffer in native order.
     */
    private void cacheExtraData(O pkt) {
        if ((pkt.flags & 2) != 0 && pkt.buf != null) {
            Log.d(TAG,"Cache Extra: " + pkt.buf.limit() + " bytes");

            // The buffer is reused unless it is too small: after a 30-byte packet, a 20-byte one
            // reuses the 30-byte buffer, and clear and flip set its limit to 20.
            if (extraBuffer == null || extraBuffer.capacity() < pkt.buf.limit()) {
                extraBuffer = ByteBuffer.allocateDirect(pkt.buf.limit());
                extraBuffer.order(ByteOrder.nativeOrder());
            }

            ((Buffer) extraBuffer).clear();
            // put() moves pkt.buf's position to its limit, so the rewind after the flip sets it
            // back to 0 for the downstream consumer.
            extraBuffer.put(pkt.buf);
            ((Buffer) extraBuffer).flip();
            ((Buffer) pkt.buf).rewind();

            // The copy's buffer is swapped for extraBuffer, so the cached packet points at its own
            // bytes.
            if (pkt instanceof ImgPacket) {
                extraPacket = new ImgPacket((ImgPacket)pkt);
                extraPacket.buf = extraBuffer;
            } else if (pkt instanceof AudioPacket) {
                extraPacket = new AudioPacket((AudioPacket)pkt);
                extraPacket.buf = extraBuffer;
            }
        }
    }

    protected volatile boolean keyFrameRequested = false;

    /**
     * All encoder work runs in handleMessage on this one thread, so codec calls and lastFrame use
     * need no locking among themselves.
     */
    private void initHandler() {
        encodeThread = new HandlerThread("EncodeThread");
        encodeThread.start();

        encodeHandler = new Handler(encodeThread.getLooper()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START:
                        // Only an idle encoder starts; counters, lastFrame and the cached data are
                        // reset before the subclass sets up the codec.
                        if (state.get() == ENCODER_STATE_IDLE) {
                            state.set(ENCODER_STATE_INITIALIZING);

                            frameEncoded.set(0);
                            frameDropped.set(0);

                            lastFrame = null;
                            extraBuffer = null;
                            extraPacket = null;

                            // configureCodec returns 0 on success; any other value returns the
                            // state to IDLE and is passed to the error listener as the error code.
                            int result = configureCodec(msg.obj);
                            if (result == 0) {
                                state.set(ENCODER_STATE_ENCODING);
                                notifyInfo(INFO_STARTED, 0);
                            } else {
                                state.set(ENCODER_STATE_IDLE);
                                notifyError(result);
                            }
                        }
                        // This runs whether or not the start worked, so a producer blocked in
                        // onFormatChanged is always released.
                        if (getAutoWork() && getUseSyncMode()) {
                            // 启动后解锁
                            syncCondition.open();
                        }
                    break;

                    case MSG_STOP:
                        // FLUSHED is accepted as well, since after a flush the state never goes
                        // back to ENCODING.
                        if (state.get() == ENCODER_STATE_ENCODING || state.get() == ENCODER_STATE_FLUSHED) {
                            state.set(ENCODER_STATE_STOPPING);
                            stopCodec();
                            state.set(ENCODER_STATE_IDLE);
                            notifyInfo(INFO_STOPPED, 0);
                        }
                        // The reference held by lastFrame is dropped even when the state did not
                        // allow a stop.
                        if (lastFrame != null && lastFrame.isRefCounted()) {
                            lastFrame.unref();
                        }
                        lastFrame = null;
                        extraBuffer = null;
                        extraPacket = null;
                        break;

                    case MSG_RELEASE:
                        // quit() ends the looper, and with it this thread, once this message
                        // returns, so messages still queued are not handled.
                        encodeThread.quit();
                        break;
                    case MSG_ADJUST_BITRATE:
                        if (state.get() == ENCODER_STATE_ENCODING)
                            setCodecBitrate(msg.arg1);
                        break;
                    case MSG_FLUSH:
                        // A flush can only run from ENCODING; after it the state stays FLUSHED, so
                        // later frames are dropped until a stop and a new start.
                        if (state.get() == ENCODER_STATE_ENCODING) {
                            state.set(ENCODER_STATE_FLUSHING);
                            onFlush();
                            state.set(ENCODER_STATE_FLUSHED);
                        }
                        break;

                    case MSG_FORMAT_CHANGED: {
                        onFormatChanged2(msg.obj);
                    }
                    break;

                    case MSG_REPEAT_FRAME: {
                        // Repeats go through the normal frame path, so a failed repeat is reported
                        // and a successful one counts as encoded.
                        if (lastFrame != null && !isFrameSkipped(lastFrame)) {
                            // The timestamp is the monotonic clock in milliseconds (nanoseconds /
                            // 1000 / 1000), not the frame's own time base.
                            lastFrame.pts = System.nanoTime() / 1000 / 1000;
                            processFrame(lastFrame);
                        }
                    }
                    break;

                    case MSG_FRAME: {
                        // In sync mode the producer blocked in onFrameAvailable waits for this
                        // message, so the open comes only after processFrame is done.
                        processFrame((I)msg.obj);
                        if (getUseSyncMode()){
                            // 帧处理完毕后放行等待中的调用方
                            syncCondition.open();
                        }
                    }
                    break;

                    default:
                }
            }

            private void processFrame(I frame) {
                // State may have changed since the producer checked it; frames that arrive when
                // not encoding go to onFrameQueued and are counted as dropped.
                if (state.get() == ENCODER_STATE_ENCODING) {
                    int result = 0;
                    long startTs = System.currentTimeMillis();
                    // Flag bit value 4 marks end of stream here, as the comment below says.
                    if ((frame.flags & 4) != 0) {
                        // 流结束
                        if (getAutoWork()) {
                            Log.d(TAG,"end of stream, flushing...");
                            onFlush();
                            // stop() posts MSG_STOP to this same thread, so the codec stops after
                            // this message returns.
                            stop();
                            return;
                        }
                        // Without auto work the end-of-stream frame is not encoded; result stays
                        // 0, so it becomes lastFrame and counts as encoded.
                        if (frame.isRefCounted()) {
                            frame.ref();
                        }
                    } else {
                        // The ref is taken before encoding so the frame stays alive as lastFrame
                        // after the call; a failed encode drops it again below.
                        if (frame.isRefCounted()) {
                            frame.ref();
                        }
                        result = encodeFrame(frame);
                    }

                    int encodeTime = (int) (System.currentTimeMillis() - startTs);
                    if (mediaType == 2) {
                    }

                    if (result != 0) {
                        if (frame.isRefCounted()) {
                            frame.unref();
                        }
                        notifyError(result);
                    } else {
                        // For a repeat, frame and lastFrame are the same object, so this unref
                        // matches the ref taken above and the count stays as it was.
                        if (lastFrame != null && lastFrame.isRefCounted()) {
                            lastFrame.unref();
                        }
                        lastFrame = frame;
                        frameEncoded.incrementAndGet();
                        if (mediaType == 2) {
                        }
                    }
                } else {
                    onFrameQueued(frame);
                    frameDropped.incrementAndGet();
                }
            }

        }; // end of encodeHandler creation
    }

    protected void notifyError(final int errorCode) {
        // The listener is read when the runnable runs on the main thread, not when the error is
        // raised.
        mainHandler.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (mediaType == 2) {

                } else if (mediaType == 1) {

                }

                if (errorListener != null)
                    errorListener.onError(Encoder.this, errorCode);
            }
        });
    }

    protected void notifyInfo(final int infoCode, final int arg0) {
        mainHandler.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (infoListener != null)
                    infoListener.onInfo(Encoder.this, infoCode, arg0);
            }
        });
    }

     /**
      * The input side of the pipeline; its callbacks run on the producer's thread and hand work to
      * the encode thread by message.
      */
     private class SinkPin extends TargetPipeline<I> {
        private SinkPin() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFormatChanged(Object format) {
            // With auto work, a format change on an idle encoder may start it instead of being
            // forwarded; if shouldAutoStart refuses, the format is ignored.
            if (getState() == ENCODER_STATE_IDLE && getAutoWork()) {
                if (shouldAutoStart(format, encodeFormat)) {
                     // 锁住
                    if (getUseSyncMode()) {
                        syncCondition.close();
                    }

                    // In sync mode the condition is closed first and this thread then blocks until
                    // the MSG_START handler opens it.
                    start();

                    // 等待开启编码
                    if (getUseSyncMode()){
                        syncCondition.block();
                    }
                }
            } else if (encodeThread != null) {
                // Forwarded formats reach onFormatChanged2 on the encode thread, in order with the
                // queued frames.
                Message msg = encodeHandler.obtainMessage(MSG_FORMAT_CHANGED, format);
                encodeHandler.sendMessage(msg);
            }
        }

        @Override
        public void onFrameAvailable(I frame) {
            // A cheap check on the caller thread; the encode thread checks again in processFrame.
            if (!isEncoding())  return;

            boolean dropped = false;

            if (mediaType == 2 && (frame.flags & 4) == 0) {
                float frameRate = ((VideoCodecFormat)encodeFormat).frameRate;
                if (frameRate > 0) {
                    long pts = frame.pts;
                    // The limiter is seeded with the rate and the pts of the first frame after
                    // each start, since frameEncoded is reset to 0 on start.
                    if (frameEncoded.get() == 0) {
                        frameRateLimiter.reset(frameRate, pts);
                    }
                    // 如果需要丢掉当前帧则直接返回
                    if (frameRateLimiter.shouldSkipFrame(pts)) {
                        return;
                    }
                }
            }

            // 限制队列大小
            if (mediaType == 2 && encodeHandler.hasMessages(MSG_FRAME)) {
                dropped = true;
            } else if (!isFrameSkipped(frame)) {
                // Video keeps at most one frame queued: a new one is dropped while a MSG_FRAME is
                // still pending, while audio is not limited. In sync mode the producer blocks
                // until its frame is handled, except for end-of-stream frames, which are posted
                // without waiting.
                boolean flush = getUseSyncMode() && (frame.flags & 4) == 0;
                if (flush) {
                    syncCondition.close();
                }

                Message msg = encodeHandler.obtainMessage(MSG_FRAME, frame);
                encodeHandler.sendMessage(msg);

                if (flush) {
                    syncCondition.block();
                }
            } else {
                dropped = true;
            }

            if (dropped) {
                frameDropped.incrementAndGet();
            }
        }

        @Override
        public void onDisconnect(boolean release) {
            // Disconnecting with release set releases the whole encoder, including its thread.
            if (release) {
                Encoder.this.release();
            }
        }
    }
}
