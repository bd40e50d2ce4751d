/*
 * Feeds encoded audio and video packets from two target pipelines to a native AVAdaptor muxer,
 * with connecting, track setup, writing and teardown done on a private HandlerThread. Pipeline
 * threads call handlePacket, which filters and retimes each packet, copies it into a cached buffer
 * or takes a reference, queues it and posts a flush. The worker then drains the queue into the
 * adaptor. mState moves IDLE, CONNECTING, STARTED on start and back through STOPPED to IDLE on
 * stop. The lock object guards the SEI queue, codec extras, buffer caches and packet queue that
 * both sides touch, and listener callbacks are posted to the main looper.
 */
package com.quanorio.media.live.push;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quanorio.media.live.base.AVAdaptor;
import com.quanorio.media.live.base.AVFrameBase;
import com.quanorio.media.live.base.AVPacketBase;
import com.quanorio.media.live.base.AudioPacket;
import com.quanorio.media.live.base.ImgPacket;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.quanorio.media.live.util.CacheUtil;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses decide only, through isAddExtraForVideoKeyFrame, whether the stored video codec
 * config is prepended to each key frame; each instance starts its own worker thread in the
 * constructor and keeps it until release.
 */
public abstract class BasePush {

    private static final String TAG = "BasePush";

    private static final boolean DEBUG = false;

    /**
     * Sizes given to CacheUtil for the video and audio buffer caches, and the capacity of the
     * packet queue shared by both streams; when the queue is full, non-blocking mode drops new
     * frames and blocking mode waits.
     */
    private static final int VIDEO_CACHE_SIZE = 204800;
    private static final int AUDIO_CACHE_SIZE = 1024;
    private static final int PACKET_QUEUE_SIZE = 1024;
    /**
     * Each setSEIData call fills this many slots, so one SEI string rides on the next three video
     * frames written.
     */
    private static final int SEI_QUEUE_SIZE = 3;

    private HandlerThread handlerThread;            // handler worker runs on the thread
    private Handler workHandler;                    // handle the task which needs to be processed in working thread
    static final int MSG_START_PUSH = 1;            // message to do push start
    static final int MSG_RELEASE_PUSH = 4;          // message to do avadaptor release

    private final Object lock;
    private BlockingQueue<AVPacketBase> packetQueue;
    private BlockingQueue<String> seiQueue = null;
    private PushListener listener;
    /**
     * In auto work mode a format change on either pipeline starts pushing to the stored url, and
     * end-of-stream flags stop it.
     */
    private boolean autoWork;
    private CacheUtil audioCache = null;
    private CacheUtil videoCache = null;

    private TargetPipeline<ImgPacket> imgPipeline;      // image data pipeline
    private TargetPipeline<AudioPacket> audioPipeline;  // audio data pipeline
    private boolean blockingMode;

    /**
     * Sentinel meaning no timestamp yet, for timeOffset and both last-dts fields; start resets all
     * three to it.
     */
    private static final long NO_TIMESTAMP = Long.MIN_VALUE;
    /**
     * Latest codec config (flag 2) bytes per stream, copied into direct buffers that are reused
     * while large enough and set to null on stop.
     */
    private ByteBuffer videoExtra;
    private ByteBuffer audioExtra;

    /**
     * pts chosen as time zero; flushPackets subtracts it from dts and pts just before writing, so
     * the value in effect at flush time applies to everything still queued.
     */
    private long timeOffset;
    /**
     * Last accepted dts per stream, used to force strictly increasing dts and to measure
     * audio-video drift.
     */
    private long lastAudioDts;
    private long lastVideoDts;
    private int droppedAudioFrames;
    int droppedVideoFrames;

    int pendingDrops;

    /**
     * When true and both streams are pushed, audio dts more than AV_DIFF_THRESHOLD_MS from the
     * last video dts posts ERROR_AV_DIFF; on by default.
     */
    private boolean checkAvDiffOn;



    /**
     * Info codes posted once the adaptor accepts the audio track and the video track; the worker
     * also posts 1 when opened and 4 when stopped.
     */
    public static final int INFO_AUDIO_HEADER_GOT        = 2;
    private static final int INFO_VIDEO_HEADER_GOT       = 3;


    /**
     * Push states held in mState; STATE_STOPPED is set only while the worker tears down, after
     * which it returns to STATE_IDLE.
     */
    private static final int STATE_IDLE      = 0;
    private static final int STATE_CONNECTING= 1;
    private static final int STATE_STARTED   = 2;
    private static final int STATE_STOPPED   = 3;

    private static final int AV_DIFF_THRESHOLD_MS = 10000;

    private static final int ERROR_AV_DIFF                = -2004;
    private static final int ERROR_START_FAILED           = -2010;

    /**
     * MSG_START and MSG_RELEASE share values with MSG_START_PUSH and MSG_RELEASE_PUSH, so one
     * switch case serves both names.
     */
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_FLUSH = 3;
    private static final int MSG_RELEASE =4;
    private static final int MSG_AUDIO_FRAME = 5;
    private static final int MSG_VIDEO_FRAME = 6;

    /**
     * Main-looper handler through which every listener callback is delivered.
     */
    public final Handler mMainHandler;
    public AtomicInteger mState;
    float frameRate;
    int videoBitrate;
    public int mAudioBitrate;

    private boolean videoEos;
    private boolean audioEos;
    private boolean audioOnly;
    private boolean videoOnly;
    private boolean forceVideoFrameFirst;

    private String url;
    /**
     * Set by start and cleared by stop; postError drops errors while false, and checkStart will
     * not start again while true.
     */
    volatile boolean running;

    /**
     * Per-session flags reset by the worker at each start: whether the adaptor accepted each track
     * and whether an audio frame has been queued.
     */
    private boolean videoTrackReady;
    private boolean audioTrackReady;
    private boolean audioFrameQueued;

    /**
     * Frames of a stream are dropped until its header flag is set, and non-key video frames until
     * keyFrameGot.
     */
    private boolean keyFrameGot;
    private boolean videoHeaderGot;
    private boolean audioHeaderGot;
    /**
     * Key/value pairs passed to the adaptor after each successful start, in insertion order; stop
     * clears them.
     */
    private final Map<String, String> metaOptions;
    /**
     * Closed by checkStart before an automatic start and opened by the worker once doStart
     * returns, whatever its result; blocking pipelines in auto work mode wait on it in
     * handlePacket.
     */
    private ConditionVariable startCondition;
    /**
     * Native muxer; set to null by doRelease on the worker thread.
     */
    AVAdaptor adaptor;

    public BasePush(String tag) {
        lock = new Object();
        imgPipeline = new ImgPipeline();
        audioPipeline = new AudioPipeline();
        mMainHandler = new Handler(Looper.getMainLooper());
        mState = new AtomicInteger(STATE_IDLE);

        this.checkAvDiffOn = true;
        startCondition = new ConditionVariable();

        // The worker thread exists from construction, so every instance needs release to end it.
        initHandlerThread(tag);
        adaptor = new AVAdaptor();
        // Adaptor events are forwarded unchanged to the listener on the main thread.
        AVAdaptor.OnPubEvent onPubEvent = new AVAdaptor.OnPubEvent() {
            @Override
            public void onPubEvent(int info, long data) {
                postInfo(info, data);
            }
        };
        adaptor.setOnPubEvent(onPubEvent);
        metaOptions = new LinkedHashMap<>();
    }

    /**
     * set listener
     */
    public void setPushListener(PushListener listener) {
        this.listener = listener;
    }

    PushListener getPushListener() {
        return this.listener;
    }

    private boolean isRunning() {
        return running;
    }

    TargetPipeline<ImgPacket> getImgPipeline() {
        return imgPipeline;
    }

    TargetPipeline<AudioPacket> getAudioPipeline() {
        return audioPipeline;
    }

    /**
     * Replaces any pending SEI string with SEI_QUEUE_SIZE copies of sei; doWriteFrame takes one
     * per video frame.
     */
    public void setSEIData(String sei) {
        if (seiQueue == null) {
            seiQueue = new LinkedBlockingQueue<>(SEI_QUEUE_SIZE);
        }
        synchronized (lock) {
            if (!seiQueue.isEmpty()) {
                seiQueue.clear();
            }
            // The queue was just emptied under the same lock doWriteFrame polls with, so the three
            // puts fit without waiting.
            for (int i = 0; i < SEI_QUEUE_SIZE; i++) {
                try {
                    seiQueue.put(sei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.mAudioBitrate = audioBitrate;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * Audio-only and video-only are exclusive; setting one while the other is true throws, and the
     * choice is passed on to the adaptor too.
     */
    void setAudioOnly(final boolean only) {
        if (videoOnly && only) {
            throw new IllegalArgumentException("audioOnly and videoOnly both be true");
        }
        this.audioOnly = only;
        this.adaptor.setAudioOnly(only);
    }

    private boolean isAudioOnly() {
        return audioOnly;
    }

    void setVideoOnly(final boolean only) {
        if (audioOnly && only) {
            throw new IllegalArgumentException("audioOnly and videoOnly both be true");
        }
        this.videoOnly = only;
        adaptor.setVideoOnly(only);
    }

    private boolean isVideoOnly() {
        return videoOnly;
    }

    void setForceVideoFrameFirst(boolean yes) {
        this.forceVideoFrameFirst = yes;
    }

    public boolean getForceVideoFrameFirst() {
        return this.forceVideoFrameFirst;
    }

    /**
     * @return true, if queuing a packet blocks until there is room in the queue.
     */
    private boolean isBlocking() {
        return blockingMode;
    }

    /**
     * Used to indicate whether the pipeline should block when handing over a packet. If true,
     * the pipeline waits until the packet is queued (and, in auto work mode, until push started).
     *
     * @param blocking true, to block the pipeline
     */
    public void setBlockingMode(boolean blocking) {
        this.blockingMode = blocking;
    }

    private boolean isAutoWork() {
        return autoWork;
    }

    public void setAutoWork(boolean autoWork) { this.autoWork = autoWork; }

    public boolean isAudioExtraGot() {
        return audioExtra != null;
    }

    public boolean isVideoExtraGot() {
        return videoExtra != null;
    }

    /**
     * Both extra setters send the packet through handlePacket like any pipeline frame, so it is
     * handled by its flags and only while the state is STATE_STARTED.
     */
    public void setAudioExtra(AVPacketBase pkt) {
        setExtra(pkt);
    }

    public void setVideoExtra(AVPacketBase pkt) {
        setExtra(pkt);
    }

    public void checkAVDiff(boolean enable) {
        this.checkAvDiffOn = enable;
    }

    private void setExtra(final AVPacketBase packetBase) {
        if (packetBase != null && packetBase.buf != null) {
            handlePacket(packetBase);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addMetaOption(String key, String value) {
        synchronized (metaOptions) {
            metaOptions.put(key, value);
        }
    }

    /**
     * Reads an integer property of the adaptor, or 0 once doRelease has cleared it.
     */
    public int getVideoCacheLength() {
        return adaptor == null ? 0 : adaptor.getPropertyInt(10);
    }

    /**
     * start recording
     */
    public boolean start(String url) {
        // Starting is allowed only from idle or stopped; an empty url fails at once without
        // changing state.
        if (mState.get() == STATE_IDLE || mState.get() == STATE_STOPPED) {
            if (TextUtils.isEmpty(url)) {
                Log.e(TAG, "uri is empty");
                return false;
            }
            running = true;
            // Per-session timing and drop counters are reset on the caller's thread before the
            // worker connects.
            timeOffset = NO_TIMESTAMP;
            lastVideoDts = NO_TIMESTAMP;
            lastAudioDts = NO_TIMESTAMP;
            droppedAudioFrames = 0;
            droppedVideoFrames = 0;
            pendingDrops= 0;

            this.url = url;

            // After release clears handlerThread, start returns false without posting; otherwise
            // the worker connects asynchronously and the outcome arrives as info 1 or an error.
            if (handlerThread != null) {
                Message msg = workHandler.obtainMessage(MSG_START, url);
                workHandler.sendMessage(msg);
                return true;
            }
        } else {
            Log.e(TAG, "startRecording on invalid state");
        }
        return false;
    }

    /**
     * Runs on the worker during MSG_START; meta options go to the adaptor only when adaptor.start
     * returns 0, and its code is returned unchanged.
     */
    public int doStart(String url) {
        int rc = adaptor.start(url);
        if (rc == 0) {
            synchronized (metaOptions) {
                for (String key: metaOptions.keySet()) {
                    String value = metaOptions.get(key);
                    adaptor.addMetaOption(key, value);
                }
            }
        }
        return rc;
    }

    /**
     * Adds the audio track once per session; later audio configs are ignored once audioTrackReady
     * is set, and a non-zero rc leaves it unset so the next config retries.
     */
    private int configureAudioTrack(final AudioPacket packet) {
        int rc = 0;
        if (!audioTrackReady) {
            rc = adaptor.addAudioTrack(packet.format.codecId, packet.format.sampleFmt, packet.format.sampleRate,
                    packet.format.channels, mAudioBitrate, packet.buf, packet.format.avCodecParPtr);
            if (rc == 0) {
                notifyInfo(INFO_AUDIO_HEADER_GOT);
                audioTrackReady = true;
            }
        }
        return rc;
    }

    private int configureVideoTrack(final ImgPacket packet) {
        int rc = 0;

        {
            // Unlike audio, every video config packet is passed to addVideoTrack, while the header
            // info is posted only on the first success.
            rc = adaptor.addVideoTrack(packet.format.codecId, packet.format.width, packet.format.height,
                    frameRate, videoBitrate, packet.buf, packet.format.avCodecParPtr);
        }

        if (rc == 0) {
            if (!videoTrackReady) {
                notifyInfo(INFO_VIDEO_HEADER_GOT);
                videoTrackReady = true;
            }
        }
        return rc;
    }

    /**
     * Stream type 1 is audio and 2 is video; audio with negative pts after offset subtraction is
     * skipped and returns 0, e.g. timeOffset 5200 and audio pts 5000 gives -200, so that frame is
     * not written.
     */
    public int doWriteFrame(AVPacketBase pkt) {
        if (pkt instanceof AudioPacket) {
            if (pkt.pts >= 0) {
                return writeFrame(1, ((AudioPacket) pkt).getAvPacketOpaque(), pkt.buf, null, pkt.dts, pkt.pts, pkt.flags);
            }
        } else if (pkt instanceof ImgPacket) {
            // Each video frame takes at most one SEI string and is marked with flag 0x80; once the
            // queue is empty frames carry none.
            synchronized (lock) {
                if (seiQueue != null && !seiQueue.isEmpty()) {
                    pkt.sei = seiQueue.poll();
                    pkt.flags |= 0x80;
                } else {
                    pkt.sei = null;
                }
            }
            return writeFrame(2, ((ImgPacket) pkt).getAvPacketOpaque(), pkt.buf, pkt.sei, pkt.dts, pkt.pts, pkt.flags);
        }
        return 0;
    }

    /**
     * Drains every queued packet on the worker; after the first failed write, later packets are
     * still drained and recycled but not written, and that first non-zero code is returned. With
     * discard true nothing is written.
     */
    private int flushPackets(boolean discard) {
        int result = 0;
        AVPacketBase packet;
        while ((packet = packetQueue.poll()) != null) {
            // Offsets are applied at drain time, so packets queued before timeOffset moved to the
            // first key frame get the newer value.
            packet.dts -= timeOffset;
            packet.pts -= timeOffset;

            if (result == 0 && !discard) {
                result = doWriteFrame(packet);
            }

            // Ref-counted packets give back their reference instead of returning a buffer to a
            // cache.
            if (packet.isRefCounted()) {
                packet.unref();
                continue;
            }

            // Copied buffers go back to their stream's cache for reuse; once stop has nulled the
            // caches they are not returned.
            synchronized (lock) {
                if (packet instanceof AudioPacket && audioCache != null && packet.buf != null) {
                    audioCache.offer(packet.buf);
                } else if (packet instanceof ImgPacket && videoCache != null && packet.buf != null) {
                    videoCache.offer(packet.buf);
                }
            }

        }

        return result;
    }

    private int writeFrame(int streamType, long opaque, ByteBuffer bb, String sei, long dts, long pts, int flags) {
        return adaptor.writeFrame(streamType, opaque, bb, sei, dts, pts, flags);
    }

    /**
     * stop recording
     */
    public void stop() {
        // Does nothing unless a push is connecting or started; while connecting, adaptor.abort is
        // called to abort the connect in progress.
        if (mState.get() == STATE_IDLE || mState.get() == STATE_STOPPED) {
            return;
        }
        // running is cleared first, so errors posted from here on are dropped by postError.
        running = false;
        if (mState.get() == STATE_CONNECTING) {
            Log.d(TAG, "abort connecting...");
            adaptor.abort();
        }
        if (handlerThread != null) {
            workHandler.sendEmptyMessage(MSG_STOP);
        }

        // Meta options are cleared on every stop, so they must be added again before the next
        // start.
        synchronized (metaOptions) {
            metaOptions.clear();
        }
    }

    /**
     * stop the adaptor, runs on the worker thread
     */
    public void doStop() {
        adaptor.stop();
    }

    /**
     * Hands the thread object to the worker, which releases the adaptor and quits its own looper
     * after earlier queued messages; clearing handlerThread makes later start, stop and config
     * posts no-ops.
     */
    public void release() {
        if (handlerThread != null) {
            Message msg = workHandler.obtainMessage(MSG_RELEASE, handlerThread);
            workHandler.sendMessage(msg);
            handlerThread = null;
        }
    }

    /**
     * release the adaptor, runs on the worker thread
     */
    public void doRelease() {
        // A second call finds adaptor null and does nothing.
        if (adaptor != null) {
            adaptor.release();
            adaptor = null;
        }
    }

    private void notifyInfo(final int info) {
        postInfo(info, 0);
    }

    /**
     * invoke PushListener#onInfo on main thread
     */
    public void postInfo(final int info, final long data) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPushListener() != null) {
                    getPushListener().onInfo(info, data);
                }
            }
        });
    }

    void reportError(final int code) {
        postError(code, 0);
    }

    /**
     * invoke PushListener#onError on main thread, discarded if push is not running
     */
    public void postError(final int error, final long data) {
        // Errors are dropped while not running, including everything after stop.
        if (isRunning()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getPushListener() != null) {
                        getPushListener().onError(error, data);
                    }
                }
            });
        }
    }

    /**
     * initialize handler and worker thread
     */
    private void initHandlerThread(final String name) {
        handlerThread = new HandlerThread(name + "thread");
        handlerThread.start();

        workHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages are handled one at a time on the worker, which serializes connecting,
                // track setup, flushing, stopping and release.
                switch (msg.what) {
                    case MSG_START_PUSH:
                        // A start is acted on only from IDLE; otherwise the message is ignored.
                        if (mState.get() == STATE_IDLE) {
                            mState.set(STATE_CONNECTING);
                            // Session flags are reset before connecting so header, key frame and
                            // end-of-stream tracking start fresh.
                            audioHeaderGot = false;
                            videoHeaderGot = false;
                            audioTrackReady = false;
                            videoTrackReady = false;
                            audioFrameQueued = false;
                            keyFrameGot = false;
                            audioEos = false;
                            videoEos = false;


                            int rc = doStart((String) msg.obj);
                            mState.set(rc == 0 ? STATE_STARTED : STATE_IDLE);
                            // Auto work waiters are released whether or not the connect succeeded;
                            // handlePacket then checks the state and drops frames if it is IDLE.
                            if (isAutoWork()) {
                                startCondition.open();
                            }
                            if (rc == 0) {
                                notifyInfo(1);  // opened
                            } else {
                                reportError(rc);
                            }
                        }
                        break;
                    case MSG_STOP:
                        // Setting STOPPED first makes handlePacket stop queuing new frames while
                        // teardown runs.
                        if (mState.get() == STATE_STARTED) {

                            mState.set(STATE_STOPPED);

                            // Extras, caches and pending packets are dropped under the pipelines'
                            // lock, and the queue is drained without writing before the adaptor is
                            // stopped.
                            synchronized (lock) {
                                audioExtra = null;
                                videoExtra = null;
                                if (audioCache != null) {
                                    audioCache.clear();
                                    audioCache = null;
                                }

                                if (videoCache != null) {
                                    videoCache.clear();
                                    videoCache = null;
                                }

                                if (packetQueue != null) {
                                    flushPackets(true);
                                }
                            }

                            doStop();
                            mState.set(STATE_IDLE);
                            notifyInfo(4);  // stopped

                        }
                        break;
                    case MSG_FLUSH:
                        // Flushes posted while not started still drain the queue, discarding
                        // packets, so it does not fill up.
                        if (mState.get() == STATE_STARTED) {
                            int rc = flushPackets(false);
                            if (rc != 0) {
                                reportError(rc);
                            }
                        } else {
                            Log.e(TAG, "Please start push before encoder, or enable auto work mode!");
                            flushPackets(true);
                        }
                        break;

                    case MSG_RELEASE_PUSH:
                        doRelease();
                        // Quits the looper of the thread handed over by release; messages posted
                        // afterward are not handled.
                        HandlerThread handlerThread = (HandlerThread) msg.obj;
                        handlerThread.quit();
                        break;

                    case MSG_AUDIO_FRAME:
                        if (mState.get() == STATE_STARTED) {
                            int rc = configureAudioTrack((AudioPacket) msg.obj);
                            if (rc != 0) {
                                reportError(rc);
                            }
                        }
                        break;

                    case MSG_VIDEO_FRAME:
                        if (mState.get() == STATE_STARTED) {
                            int rc = configureVideoTrack((ImgPacket) msg.obj);
                            if (rc != 0) {
                                reportError(rc);
                            }
                        }
                        break;
                }
            }
        };
    }

    public boolean isUseFFmpeg() {
        return true;
    }

    /**
     * handles an AVPacketBase frame delivered by the pipelines
     */
    private void handlePacket(final AVPacketBase packetBase) {

        if (packetBase == null) {
            return;
        }

        // In auto work with blocking mode, pipeline threads wait here until the worker finishes an
        // automatic start; if the condition is open this returns at once.
        if (isAutoWork() && isBlocking()) {
            startCondition.block();
        }

        // Frames arriving while not started are dropped without being queued.
        if (mState.get() != STATE_STARTED) {
            return;
        }

        boolean video = false;
        boolean keyFrame = false;

        final String tag;
        AVPacketBase p;


        // The packet is copied with its type's copy constructor and only the copy p is changed and
        // queued; flag bit 1 marks a video key frame.
        if (packetBase instanceof AudioPacket) {
            p = new AudioPacket((AudioPacket) packetBase);
            tag = "audio";
        } else if (packetBase instanceof ImgPacket) {
            p = new ImgPacket((ImgPacket) packetBase);
            keyFrame = (((ImgPacket) p).flags & 1) != 0;   // key frame flag
            video = true;
            tag = "video";
        } else {
            Log.i(TAG, "got unknown type frame, dropped");
            return;
        }


        /* single pass, left early with break */
        do {
            // Frames of the stream excluded by audio-only or video-only mode are dropped.
            if (isAudioOnly() && video || isVideoOnly() && !video) {
                Log.w(TAG, "get video in audio only mode or get audio in video only mode!");
                break;
            }

            // Flag 2 marks codec config: its bytes are kept as the stream's extra and sent to the
            // worker to add the track, and the packet is never queued for writing.
            if ((p.flags & 2) != 0) {   // config frame

                if (video) {
                    videoHeaderGot = true;
                } else {
                    audioHeaderGot = true;
                }

                synchronized (lock) {
                    Log.d(TAG, tag + " header got");
                    if (p.buf != null) {
                        if (!video && audioExtra == null) {
                            audioExtra = ByteBuffer.allocateDirect(p.buf.limit());
                        } else if (video && videoExtra == null) {
                            videoExtra = ByteBuffer.allocateDirect(p.buf.limit());
                        }

                        ByteBuffer extra = video ? videoExtra : audioExtra;
                        // The extra buffer is reallocated only when too small: a stored buffer of
                        // capacity 30 is replaced for a 40-byte config but reused for a 20-byte
                        // one.
                        if (extra.capacity() < p.buf.limit()) {
                            extra = ByteBuffer.allocateDirect(p.buf.limit());
                            if (!video) {
                                // reset audioExtra
                                audioExtra = extra;
                            } else {
                                // reset videoExtra
                                videoExtra = extra;
                            }
                        }
                        // Copies from position to limit, then flips so the extra reads from 0 to
                        // the copied length; rewinding p.buf leaves the source readable for its
                        // owner.
                        extra.clear();
                        extra.put(p.buf);
                        extra.flip();
                        p.buf.rewind();
                        p.buf = extra;
                    }
                }

                // p now points at the shared extra buffer, from which the worker adds the track.
                if (handlerThread != null) {
                    Message msg;
                    if (video) {
                        msg = workHandler.obtainMessage(MSG_VIDEO_FRAME, p);
                    } else {
                        msg = workHandler.obtainMessage(MSG_AUDIO_FRAME, p);
                    }
                    workHandler.sendMessage(msg);
                }
            } else if ((p.flags & 4) != 0 && autoWork) {   // end of stream

                // Flag 4 is treated as end of stream only in auto work mode; otherwise such a
                // packet falls through to the checks below.
                if (video) {
                    videoEos = true;
                } else {
                    audioEos = true;
                }

                Log.d(TAG, tag);
                // Stops when the only pushed stream ends, or once both have ended in audio-video
                // mode.
                if ((videoOnly && videoEos) || (audioOnly && audioEos) || (videoEos && audioEos)) {
                    stop();
                }
            } else if (!audioHeaderGot && !video) {
                Log.d(TAG, "drop audio frames before audio header");
            } else if (!videoHeaderGot && video) {
                Log.d(TAG, "drop video frames before video header");
            } else if (video && !keyFrameGot && !keyFrame) {
                Log.d(TAG, "drop non-key frame");
            } else {

                // A regular frame with no data is dropped.
                if (p.buf == null) {
                    break;
                }

                // Drift is checked on audio frames only, against the last video dts once any video
                // is accepted; audio dts 25000 with last video dts 12000 gives 13000, above 10000,
                // so ERROR_AV_DIFF is posted with 13000 and the frame is still queued.
                if (checkAvDiffOn && !audioOnly && !videoOnly && !video && lastVideoDts != NO_TIMESTAMP) {
                    final long tsDiff = Math.abs(p.dts - lastVideoDts);
                    if (tsDiff > AV_DIFF_THRESHOLD_MS) {
                        Log.w(TAG, "the audio and video capture tsDiff above :" + tsDiff);
                        postError(ERROR_AV_DIFF, tsDiff);
                    }
                }

                // dts is forced strictly increasing per stream while keeping the pts-dts gap: last
                // dts 1000, dts 990 and pts 1020 become dts 1010 and pts 1040.
                long lastTs = video ? lastVideoDts : lastAudioDts;
                if (p.dts <= lastTs) {
                    Log.i(TAG, "non increase " + tag + " timestamp, diff=" + (p.dts - lastTs));
                    p.pts += lastTs - p.dts + 10;
                    p.dts = lastTs + 10;
                }

                if (video) {
                    lastVideoDts = p.dts;
                } else {
                    lastAudioDts = p.dts;
                }

                // The first frame accepted after start sets time zero from its pts, or 0 if pts is
                // not positive.
                if (timeOffset == NO_TIMESTAMP) {
                    timeOffset = p.pts > 0 ? p.pts : 0;
                }

                // On the first key frame, time zero moves to its pts when video must come first or
                // it precedes the current zero; audio at 5000 set zero, a key frame at 5200 with
                // forceVideoFrameFirst moves it to 5200, so that audio drains at -200 and is not
                // written.
                if (keyFrame && !keyFrameGot) {
                    keyFrameGot = true;

                    if (forceVideoFrameFirst || p.pts < timeOffset) {
                        timeOffset = p.pts > 0 ? p.pts : 0;
                    }
                }

                // Together with keyFrameGot this gates flushing in audio-video mode, so nothing is
                // written until both an audio frame and a video key frame are queued.
                if (!video) {
                    audioFrameQueued = true;
                }

                CacheUtil cache;
                boolean addVideoExtra;
                // Caches and the packet queue are created lazily on a session's first accepted
                // frame; stop discards the caches, so they are rebuilt next time.
                synchronized (lock) {
                    if (!video && audioCache == null) {
                        audioCache = new CacheUtil(0, AUDIO_CACHE_SIZE);
                    } else if (video && videoCache == null) {
                        videoCache = new CacheUtil(0, VIDEO_CACHE_SIZE);
                    }

                    if (packetQueue == null) {
                        packetQueue = new LinkedBlockingQueue<>(PACKET_QUEUE_SIZE);
                    }

                    cache = video ? videoCache : audioCache;
                    // A key frame gets the video extra prepended only when the subclass asks for
                    // it and an extra has been seen.
                    addVideoExtra = keyFrame && isAddExtraForVideoKeyFrame() && videoExtra != null;
                }


                // Ref-counted packets are queued by taking a reference instead of copying, unless
                // the extra must be prepended, which needs a fresh buffer.
                if (p.isRefCounted() && !addVideoExtra) {

                    p.ref();

                } else {

                    // The cache buffer must hold the frame plus any prepended extra; a 5000-byte
                    // key frame with a 40-byte extra needs 5040 bytes.
                    int size = p.buf.limit();
                    if (addVideoExtra) {
                        synchronized (lock) {
                            size += videoExtra.limit();
                        }
                    }

                    // If the cache cannot supply a buffer the frame is dropped.
                    final ByteBuffer cacheBuffer = cache.poll(size);
                    if (cacheBuffer == null) {
                        Log.wtf(TAG, "cache.poll failed!!!");
                        break;
                    }
                    // The condition is checked again under the lock before writing the extra;
                    // rewinding keeps the extra whole for the next key frame.
                    if (keyFrame) {
                        synchronized (lock) {
                            if (isAddExtraForVideoKeyFrame() && videoExtra != null) {
                                cacheBuffer.put(videoExtra);
                                videoExtra.rewind();
                            }
                        }
                    }

                    // p.buf is rewound after copying so the caller's buffer is left as it came,
                    // and p switches to the cache copy.
                    cacheBuffer.put(p.buf);
                    cacheBuffer.flip();
                    p.buf.rewind();
                    p.buf = cacheBuffer;

                    // After copying, a ref-counted packet's reference is released, since the
                    // queued data now lives in the cache buffer.
                    if (p.isRefCounted()) {
                        p.unref();
                    }
                }

                boolean discardPacket = false;
                // Blocking mode waits for queue room and drops the frame only if interrupted;
                // otherwise a full queue drops it.
                if (isBlocking()) {
                    try {
                        packetQueue.put(p);
                    } catch (InterruptedException ex) {
                        Log.e(TAG, "put packet to queue interrupted!");
                        discardPacket = true;
                    }
                } else {
                    if (!packetQueue.offer(p)) {
                        discardPacket = true;
                    }
                }

                // A dropped frame gives back any reference it took, and its stream's drop counter,
                // reset on start, grows.
                if (discardPacket) {
                    if (p.isRefCounted() && !addVideoExtra) {
                        p.unref();
                    }
                    if (video) {
                        droppedVideoFrames += 1;
                    } else {
                        droppedAudioFrames += 1;
                    }
                    Log.w(TAG, "dropped " + (video ? droppedVideoFrames : droppedAudioFrames) + " " + tag
                            + " frames in java layer, this size:" + p.buf.limit());
                } else if (audioOnly || videoOnly || keyFrameGot && audioFrameQueued) {
                    // Flushes are posted at once in single-stream modes, or after the first key
                    // frame and audio frame in audio-video mode; earlier frames wait in the queue.
                    if (workHandler != null) {
                        workHandler.sendEmptyMessage(MSG_FLUSH);
                    }
                }
            }

        } while (false);

        // Every path out of the loop, drops included, reaches this release of the copy's reference
        // when it is ref-counted.
        if (p.isRefCounted()) {
            p.unref();
        }
    }

    /**
     * Runs on a pipeline thread when its format changes; in auto work mode a format for a pushed
     * stream starts the push to the stored url and blocks this thread until the worker has tried
     * to connect.
     */
    private void checkStart(Object data) {
        if (isAutoWork()) {
            boolean video = false;
            if (data instanceof VideoCodecFormat) {
                video = true;
            } else if (data instanceof AudioCodecFormat) {
                video = false;
            } else {
                return;
            }
            if (isAudioOnly() && video || isVideoOnly() && !video) {
                return;
            }
            // Skipped while a push is running or the state is not IDLE, so only the first format
            // change in a session starts it.
            if (running) {
                return;
            }
            if (mState.get() != STATE_IDLE) {
                return;
            }

            // Closed before start so the block below waits for this start's MSG_START rather than
            // passing on an earlier open.
            startCondition.close();
            if (start(url)) {
                startCondition.block();
            } else {
                // On failure, e.g. no url set, waiters are released and ERROR_START_FAILED goes
                // straight to the listener, bypassing postError's running check.
                startCondition.open();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPushListener() != null) {
                            getPushListener().onError(ERROR_START_FAILED, 0);
                        }
                    }
                });
            }
        }
    }

    public abstract boolean isAddExtraForVideoKeyFrame();

    /**
     * Adapts the video pipeline: frames go to handlePacket and format changes to checkStart.
     */
    private class ImgPipeline extends TargetPipeline {

        @Override
        public void onFrameAvailable(AVFrameBase packet) {
            handleImage((ImgPacket) packet);
        }

        @Override
        public void onFormatChanged(Object newFormat) {
            checkStart(newFormat);
        }

        public void handleImage(final ImgPacket packet) {
            handlePacket(packet);
        }

        @Override
        public void onDisconnect(boolean drain) {
            // Only one pipeline triggers release on a draining disconnect: video in video-only
            // mode, audio otherwise.
            if (drain && isVideoOnly()) release();
        }
    }

    private class AudioPipeline extends TargetPipeline {

        @Override
        public void onFrameAvailable(AVFrameBase packet) {
            handleAudio((AudioPacket) packet);
        }

        @Override
        public void onFormatChanged(Object newFormat) {
            checkStart(newFormat);
        }

        public void handleAudio(final AudioPacket packet) {
            handlePacket(packet);
        }

        @Override
        public void onDisconnect(boolean drain) {
            if (drain && !isVideoOnly()) release();
        }
    }

    /**
     * Receives info and error codes with a data value, on the main thread.
     */
    public interface PushListener {
        void onInfo(int what, long data);
        void onError(int what, long data);
    }
}
