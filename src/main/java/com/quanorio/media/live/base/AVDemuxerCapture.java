/*
 * Drives an AVDemuxer from a dedicated HandlerThread and feeds the audio and video packets it
 * produces into two SourcePipelines. Public calls mostly post messages to that thread's handler,
 * which runs prepare, start, the self-reposting read loop, seeks, range reads, flushes, stop and
 * release one at a time in posting order. The demuxer reports back through onPrepared, which fills
 * MediaInfo and may auto-start, and through onDemuxed, which filters each packet before forwarding
 * it. The atomic state, shared by caller and worker threads, gates each step: setDataSource works
 * only in idle, start only after a successful prepare, and reads, seeks and range reads only once
 * started.
 */
package com.quanorio.media.live.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements OnDemuxed so the demuxer delivers its prepare and per-packet callbacks to this
 * object.
 */
public class AVDemuxerCapture implements AVDemuxer.OnDemuxed {
    /**
     * The code here sets only IDLE, PREPARED and STARTED: a successful prepare moves IDLE to
     * PREPARED, doStart moves it to STARTED, and any failure, stop, release or reset puts it back
     * to IDLE.
     */
    private final static int STATE_IDLE = 0;
    private final static int STATE_UNINITIALIZED = 1;
    private final static int STATE_PREPARED = 2;
    private final static int STATE_STARTED = 3;

    /**
     * Passed as the first error argument to OnErrorListener; the second carries the demuxer's code
     * for prepare and start failures and 0 for read-loop failures.
     */
    private final static int ERROR_CODE_FAILED = -1;
    private final static int ERROR_CODE_INVALID = -1;

    /**
     * demuxMediaType is treated as a bit mask (AUDIO bit 1, VIDEO bit 2, both = 3), while the
     * codecType reported per packet is compared with == against AUDIO or VIDEO.
     */
    private static final int MEDIA_TYPE_NONE = 0;
    private static final int MEDIA_TYPE_AUDIO = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;
    private static final int MEDIA_TYPE_AUDIO_VIDEO = 3;

    /**
     * Codes passed as "what" to OnInfoListener.
     */
    private static final int INFO_STARTED = 0;
    private static final int INFO_COMPLETED = 1;
    private static final int INFO_PREPARED = 2;

    /**
     * Message codes handled in handleMessage on the demux thread.
     */
    private final static int MSG_PREPARE = 0;
    private final static int MSG_START = 1;
    private final static int MSG_SEEK = 2;
    private final static int MSG_LOOP = 3;
    private final static int MSG_RELEASE = 4;
    private final static int MSG_RESET = 5;
    private final static int MSG_FLUSH_DECODER = 6;
    private final static int MSG_READ_FRAME = 7;
    private final static int MSG_SET_RANGES = 8;
    private final static int MSG_STOP = 9;
    private final static int MSG_FLUSH_FRAME = 10;

    private static final String LOG_TAG = "AVDemuxerCapture";
    private static final boolean DEBUG_ENABLED = false;

    /**
     * Created together in ensureHandlerThread; the handler is bound to this thread's looper, so
     * all message work is serialized there.
     */
    private HandlerThread demuxThread;
    private Handler messageHandler;

    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnVideoPtsChangedListener videoPtsListener;
    private OnAudioPtsChangedListener audioPtsListener;

    private AudioCodecFormat audioFormat;
    private VideoCodecFormat videoFormat;

    private MediaInfo mediaInfo;

    private String dataSource;

    /**
     * When true, onPrepared starts playback once preparation finishes, and resume starts it if it
     * is not yet started.
     */
    private volatile boolean autoStart = true;
    /**
     * Set through MSG_SET_RANGES; rangeEndTime 0 means no upper bound, otherwise packets with pts
     * above it are dropped and onPrepared replaces the duration with the range length.
     */
    private long rangeStartTime = 0;
    private long rangeEndTime = 0;

    /**
     * Checked by the read loop after each packet; while true the loop stops reposting itself.
     */
    private volatile boolean paused = false;

    /**
     * Upper pts bound for video packets while doReadFrame runs; Long.MAX_VALUE at all other times,
     * so no video is dropped by it.
     */
    private long readEndTime = Long.MAX_VALUE;

    /**
     * Controls only whether end-of-stream packets are pushed when the demuxer reports its end
     * flag; sendEosFrame ignores it.
     */
    private boolean needSendEos = true;

    /**
     * Defaults to both streams; it decides which formats applyFormats creates and which packets
     * onDemuxed forwards.
     */
    private int demuxMediaType = MEDIA_TYPE_AUDIO_VIDEO;

    /**
     * Last seek target; audio packets with pts below it are dropped. Long.MIN_VALUE lets all audio
     * through until the first seek, and nothing resets it afterwards.
     */
    private long seekTime = Long.MIN_VALUE;

    private SourcePipeline<AudioPacket> audioSrcPipeline = new SourcePipeline<>();
    private SourcePipeline<ImgPacket> videoSrcPipeline = new SourcePipeline<>();

    private AVDemuxer demuxer = new AVDemuxer();

    /**
     * Pts of the last packet that passed the type and range checks in onDemuxed; setDataSource
     * sets it to 0 and resetDemuxer to Long.MAX_VALUE. getProgress and the doReadFrame loop both
     * read it.
     */
    private long currentTime = Long.MAX_VALUE;

    private AtomicInteger state = new AtomicInteger(STATE_IDLE);

    /**
     * Starting the worker thread here ensures the handler exists before setDataSource posts
     * MSG_PREPARE to it.
     */
    public AVDemuxerCapture() {
        ensureHandlerThread();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public SourcePipeline<AudioPacket> getAudioSrcPin() {
        return audioSrcPipeline;
    }

    public SourcePipeline<ImgPacket> getVideoSrcPin() {
        return videoSrcPipeline;
    }

    /**
     * Removing pending MSG_LOOP messages halts the read loop after the packet in progress; the
     * paused flag keeps the loop from reposting itself.
     */
    public void pause() {
        if (messageHandler != null) {
            Log.d(LOG_TAG, "pause: " + demuxMediaType);
            paused = true;
            messageHandler.removeMessages(MSG_LOOP);
        }
    }

    /**
     * If already started, one MSG_LOOP restarts the self-reposting read loop; otherwise start
     * posts MSG_START, which the handler ignores unless the state is PREPARED.
     */
    public void resume() {
        if (messageHandler != null) {
            Log.d(LOG_TAG, demuxMediaType + "resume:" + autoStart);
            paused = false;
            if (state.get() == STATE_STARTED) {
                messageHandler.sendEmptyMessage(MSG_LOOP);
            } else if (autoStart) {
                start();
            }
        }
    }

    public boolean isPause() {
        return paused;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Accepted only in IDLE. Clearing both formats stops flush and EOS packets from being pushed
     * until applyFormats runs again. Preparation happens asynchronously, and its result arrives as
     * INFO_PREPARED or through onError.
     */
    public void setDataSource(String dataSource) {
        if (state.get() != STATE_IDLE) {
            Log.d(LOG_TAG, "setDataSource in invalid state:" + state.get());
        } else {
            Log.d(LOG_TAG, "setDataSource:" + dataSource);
            this.dataSource = dataSource;
            videoFormat = null;
            audioFormat = null;
            currentTime = 0;
            messageHandler.sendEmptyMessage(MSG_PREPARE);
        }
    }

    /**
     * ensureHandlerThread recreates the worker thread if release cleared it; the posted MSG_START
     * has no effect unless the state is PREPARED.
     */
    public void start() {
        ensureHandlerThread();
        messageHandler.sendEmptyMessage(MSG_START);
    }

    /**
     * Setting IDLE here, on the caller's thread, turns any already queued loop, seek or range-read
     * messages into no-ops; the worker then pushes EOS packets and stops the demuxer.
     */
    public void stop() {
        Log.d(LOG_TAG, "stop");
        if (state.get() != STATE_IDLE && state.get() != STATE_IDLE) {
            state.set(STATE_IDLE);
            paused = false;
            messageHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    /**
     * The pipelines are disconnected first. MSG_RELEASE carries the thread, so the handler quits
     * its looper after releasing the demuxer, and join blocks the caller until the worker exits.
     */
    public void release() {
        Log.d(LOG_TAG, "release ");
        state.set(STATE_IDLE);
        audioSrcPipeline.disconnect(true);
        videoSrcPipeline.disconnect(true);
        if (demuxThread != null) {
            Message message = messageHandler.obtainMessage(MSG_RELEASE, demuxThread);
            messageHandler.sendMessage(message);
            try {
                demuxThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                Log.e(LOG_TAG, "set thread null");
                demuxThread = null;
            }
        }
    }

    /**
     * Posting release and then reset in that order makes the worker release the old demuxer and
     * then install a fresh one, keeping the same thread; ranges and currentTime are cleared too.
     */
    public void reset() {
        if (!(demuxer == null || demuxThread == null)) {
            state.set(STATE_IDLE);
            Message msg = messageHandler.obtainMessage(MSG_RELEASE, null);
            messageHandler.sendMessage(msg);
            msg = messageHandler.obtainMessage(MSG_RESET, null);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Returns 0 when there is no MediaInfo, the duration is 0, or currentTime is before the range
     * start; for example, rangeStartTime 0, currentTime 5000 and duration 20000 give 0.25.
     */
    public float getProgress() {
        return (mediaInfo == null || mediaInfo.duration == 0 || currentTime - rangeStartTime < 0) ? 0 : (float) (currentTime - rangeStartTime) / (float) mediaInfo.duration;
    }

    /**
     * Creates the thread and handler only when demuxThread is null, so repeated calls reuse the
     * existing worker.
     */
    private void ensureHandlerThread() {
        if (demuxThread == null) {
            demuxThread = new HandlerThread("DemuxerThread");
            demuxThread.start();
            messageHandler = new Handler(demuxThread.getLooper()) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void handleMessage(Message msg) {
                    // Runs on the demux thread, one message at a time, in the order they were
                    // posted.
                    switch (msg.what) {
                        // Prepare is allowed only from IDLE; success moves to PREPARED and reports
                        // INFO_PREPARED, and a nonzero result returns to IDLE with the code
                        // reported through onError.
                        case MSG_PREPARE: {
                            if (state.get() != STATE_IDLE) {
                                Log.e(LOG_TAG, "doPrepare on invalid state:" + state);
                                break;
                            }
                            int err = doPrepare();
                            if (err != 0) {
                                Log.e(LOG_TAG, "doPrepare err:" + err);
                                state.set(STATE_IDLE);
                                notifyError(ERROR_CODE_FAILED, err);
                            } else {
                                state.set(STATE_PREPARED);
                                notifyInfo(AVDemuxerCapture.INFO_PREPARED, null);
                            }
                            break;
                        }
                        case MSG_START: {
                            if (state.get() != STATE_PREPARED) {
                                Log.e(LOG_TAG, "doStart on invalid state:" + state);
                                break;
                            }
                            // Formats are pushed before the demuxer starts so pipelines know them
                            // before any packet arrives; this relies on mediaInfo having been
                            // filled by onPrepared.
                            applyFormats();
                            // doStart sets STARTED before calling the demuxer, so a failure here
                            // has to set IDLE again.
                            int err = doStart();
                            if (err != 0) {
                                Log.d(LOG_TAG, "doStart err:" + err);
                                state.set(STATE_IDLE);
                                notifyError(ERROR_CODE_FAILED, err);
                            } else {
                                notifyInfo(AVDemuxerCapture.INFO_STARTED, null);
                                messageHandler.sendEmptyMessage(MSG_LOOP);
                            }
                            break;
                        }
                        case MSG_SEEK: {
                            if (state.get() == AVDemuxerCapture.STATE_STARTED) {
                                doSeek((long) msg.obj);
                            }
                            break;
                        }
                        // Each message reads one packet, then reposts itself unless paused, which
                        // lets seek, stop and range-read messages run between reads. A negative
                        // result ends in IDLE with an error, a result of 1 stops the loop without
                        // changing state, and other results continue.
                        case MSG_LOOP: {
                            if (state.get() == AVDemuxerCapture.STATE_STARTED) {
                                int err = readPacket();
                                if (err < 0) {
                                    Log.e(LOG_TAG, "doLoop err:" + err);
                                    state.set(STATE_IDLE);
                                    notifyError(ERROR_CODE_INVALID, 0);
                                } else if (err == 1) {
                                    messageHandler.removeMessages(MSG_LOOP);
                                    break;
                                }

                                if (!paused) {
                                    messageHandler.sendEmptyMessage(MSG_LOOP);
                                }
                            }
                            break;
                        }
                        // The demuxer is released and nulled; the looper is quit only when the
                        // message carries a HandlerThread, which release passes and reset does
                        // not.
                        case MSG_RELEASE:
                            releaseDemuxer();
                            if (msg.obj != null && msg.obj instanceof HandlerThread) {
                                ((HandlerThread) msg.obj).quit();
                            }
                            break;
                        case MSG_RESET:
                            resetDemuxer();
                            break;
                        // EOS packets go out before the demuxer is stopped.
                        case MSG_STOP:
                            sendEosFrame();
                            demuxer.stop();
                            break;
                        // Pushes an empty packet flagged 0x40 to each pipeline whose format has
                        // been set.
                        case MSG_FLUSH_DECODER:
                            if (videoFormat != null) {
                                Log.e(LOG_TAG, demuxMediaType + " notify flush");
                                ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
                                packet.flags |= 0x40;
                                videoSrcPipeline.onFrameAvailable(packet);
                            }
                            if (audioFormat != null) {
                                Log.e(LOG_TAG, demuxMediaType + " notify flush");
                                AudioPacket packet = new AudioPacket(audioFormat, null, 0);
                                packet.flags |= 0x40;
                                audioSrcPipeline.onFrameAvailable(packet);
                            }
                            break;
                        // The whole range read runs synchronously here, so other messages wait
                        // until it finishes.
                        case MSG_READ_FRAME: {
                            Log.e(LOG_TAG, "receive read gop");
                            if (state.get() == STATE_STARTED) {
                                TimeRanges range = (TimeRanges) msg.obj;
                                doReadFrame(range);
                            }
                            break;
                        }
                        // Applied whatever the state, and handed to the demuxer on the worker
                        // thread.
                        case MSG_SET_RANGES: {
                            TimeRanges range = (TimeRanges) msg.obj;
                            rangeStartTime = range.startTime;
                            rangeEndTime = range.endTime;
                            demuxer.a(rangeStartTime, rangeEndTime);
                            break;
                        }
                        // Does the same as flush, but on the demux thread.
                        case MSG_FLUSH_FRAME:
                            if (videoFormat != null) {
                                ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
                                packet.flags |= 0x20;
                                videoSrcPipeline.onFrameAvailable(packet);
                            }
                            if (audioFormat != null) {
                                AudioPacket packet = new AudioPacket(audioFormat, null, 0);
                                packet.flags |= 0x20;
                                audioSrcPipeline.onFrameAvailable(packet);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * Registers this object for callbacks before opening the source, so onPrepared can arrive;
     * returns the demuxer's code, where 0 means success.
     */
    private int doPrepare() {
        Log.d(LOG_TAG, demuxMediaType + "doPrepare");
        demuxer.a(this);
        return demuxer.a(dataSource);
    }

    private int doStart() {
        Log.d(LOG_TAG, demuxMediaType + "doStart");
        state.set(STATE_STARTED);
        return demuxer.start();
    }

    /**
     * Only the types enabled in demuxMediaType get a format, and each format carries the codec
     * parameter pointer read in onPrepared. A non-null format is also what later lets flush and
     * EOS packets be pushed for that stream.
     */
    private void applyFormats() {
        if ((demuxMediaType & MEDIA_TYPE_AUDIO) != 0) {
            Log.d(LOG_TAG, "do audio FormatChanged");
            audioFormat = new AudioCodecFormat(mediaInfo.audioCodecId, mediaInfo.sampleFormat, mediaInfo.sampleRate, mediaInfo.channels, mediaInfo.audioBitRate);
            audioFormat.avCodecParPtr = mediaInfo.audioCodecParPtr;
            audioSrcPipeline.onFormatChanged(audioFormat);
        }

        if ((demuxMediaType & MEDIA_TYPE_VIDEO) != 0) {
            Log.d(LOG_TAG, "do video FormatChanged");
            videoFormat = new VideoCodecFormat(mediaInfo.videoCodecId, mediaInfo.width, mediaInfo.height, mediaInfo.videoBitRate);
            videoFormat.avCodecParPtr = mediaInfo.videoCodecParPtr;
            videoFormat.orientation = mediaInfo.degree;
            videoSrcPipeline.onFormatChanged(videoFormat);
        }
    }

    /**
     * Installs a fresh demuxer after MSG_RELEASE nulled the old one, and clears ranges and
     * progress.
     */
    private void resetDemuxer() {
        demuxer = new AVDemuxer();
        currentTime = Long.MAX_VALUE;
        rangeStartTime = 0;
        rangeEndTime = 0;
    }

    private void releaseDemuxer() {
        demuxer.release();
        demuxer = null;
    }

    /**
     * Ignored once the demuxer has been released. The existing MediaInfo object is reused and
     * refilled. start only posts MSG_START, which takes effect only once the state is PREPARED.
     */
    @Override
    public void onPrepared() {
        if (demuxer != null) {
            Log.d(LOG_TAG, demuxMediaType + "onPrepared");
            if (mediaInfo == null) {
                mediaInfo = new MediaInfo();
            }
            //视频流信息
            mediaInfo.videoCodecParPtr = demuxer.b(14);
            //音频流信息
            mediaInfo.audioCodecParPtr = demuxer.b(15);
            //视频比特率
            mediaInfo.videoBitRate = demuxer.a(6);
            //音频比特率
            mediaInfo.audioBitRate = demuxer.a(2);
            //视频帧率
            mediaInfo.frameRate = demuxer.a(7);
            //视频的宽 高
            mediaInfo.width = demuxer.a(8);
            mediaInfo.height = demuxer.a(9);
            //获得视频旋转角度
            mediaInfo.degree = demuxer.a(11);
            //视频流的编码器
            mediaInfo.videoCodecId = demuxer.a(13);
            //音频流的采样格式
            mediaInfo.sampleFormat = demuxer.a(4);
            //音频流的采样率
            mediaInfo.sampleRate = demuxer.a(3);
            //音频流的声道
            mediaInfo.channels = demuxer.a(5);
            //音频格式
            mediaInfo.audioCodecId = demuxer.a(16);
            //获得视频总时长
            mediaInfo.duration = demuxer.a(12) / 1000;
            //获得流的信息
            mediaInfo.streamFlags = demuxer.a(17);

            // A configured range replaces the stream duration; for example, range 2000 to 7000
            // gives 5000.
            if (rangeEndTime != 0) {
                mediaInfo.duration = (int) (rangeEndTime - rangeStartTime);
            }

            if (autoStart && !paused) {
                start();
            }
        }
    }

    /**
     * Checks run in a fixed order: end flag, then media-type filter, then range end. currentTime
     * is updated for every packet that passes those, even when the readEndTime or seekTime checks
     * drop it afterwards. Forwarded packets are wrapped, reported to the pts listener, pushed,
     * then unref'd to drop this side's reference; any codecType other than audio takes the video
     * path.
     */
    @Override
    public void onDemuxed(long pos, ByteBuffer buffer, long dts, long pts, int flags, int codecType) {
        // With bit 4 set, empty packets carrying the same bit are pushed when needSendEos allows
        // it, and INFO_COMPLETED is always reported; state is left unchanged.
        if ((flags & 4) != 0) {
            if (needSendEos) {
                Log.d(LOG_TAG, demuxMediaType + " send eos frame");
                if (videoFormat != null) {
                    ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
                    packet.flags |= 4;
                    videoSrcPipeline.onFrameAvailable(packet);
                }
                if (audioFormat != null) {
                    AudioPacket packet = new AudioPacket(audioFormat, null, 0);
                    packet.flags |= 4;
                    audioSrcPipeline.onFrameAvailable(packet);
                }
            }
            notifyInfo(AVDemuxerCapture.INFO_COMPLETED, null);
            return;
        } else if ((codecType == MEDIA_TYPE_AUDIO && (demuxMediaType & MEDIA_TYPE_AUDIO) == 0) || (codecType == MEDIA_TYPE_VIDEO && (demuxMediaType & MEDIA_TYPE_VIDEO) == 0)) {
            return;
        } else if (rangeEndTime != 0 && pts > rangeEndTime) {
            return;
        }
        currentTime = pts;

        if (codecType == MEDIA_TYPE_VIDEO && pts >= readEndTime) {
            Log.e(LOG_TAG, "do read end time:" + readEndTime + "~" + pts);
        } else if (codecType == MEDIA_TYPE_VIDEO && pts >= readEndTime) {
            Log.e(LOG_TAG, "do read end time:" + readEndTime + "~" + pts);
        } else if (codecType == MEDIA_TYPE_AUDIO && pts < seekTime) {
            Log.e(LOG_TAG, "do read seek time:" + seekTime + "~" + pts);
        } else {
            if (codecType == MEDIA_TYPE_AUDIO) {
                AudioPacket packet = new AudioPacket(audioFormat, buffer, pts, pos);
                packet.flags = flags;
                if (audioPtsListener != null) {
                    audioPtsListener.onAudioPtsChanged(pts);
                }
                audioSrcPipeline.onFrameAvailable(packet);
                packet.unref();
            } else {
                ImgPacket packet = new ImgPacket(videoFormat, buffer, pts, dts, pos);
                packet.flags = flags;
                if (videoPtsListener != null) {
                    videoPtsListener.onVideoPtsChanged(pts);
                }
                videoSrcPipeline.onFrameAvailable(packet);
                packet.unref();
            }
        }
    }

    /**
     * Posted so the range is applied on the worker thread, in order with other messages.
     */
    public void setAvDemuxerCaptureRanges(long rangeStart, long rangeEnd) {
        AVDemuxerCapture.TimeRanges ranges = new AVDemuxerCapture.TimeRanges();
        ranges.startTime = rangeStart;
        ranges.endTime = rangeEnd;
        Message msg = messageHandler.obtainMessage(MSG_SET_RANGES, ranges);
        messageHandler.sendMessage(msg);
    }

    public void setOnVideoPtsChangedListener(OnVideoPtsChangedListener listener) {
        videoPtsListener = listener;
    }

    public void setOnAudioPtsChangedListener(OnAudioPtsChangedListener listener) {
        audioPtsListener = listener;
    }

    /**
     * Posted, so the flush packets follow any messages already queued.
     */
    public void sendFlushDecoder() {
        Log.e(LOG_TAG, demuxMediaType + " send flush");
        messageHandler.sendEmptyMessage(MSG_FLUSH_DECODER);
    }

    /**
     * The state is checked here on the caller's thread and again by the handler, because a stop
     * may come in between.
     */
    public void readFrame(long startTime, long endTime) {
        if (state.get() != STATE_STARTED) {
            Log.d(LOG_TAG, "readFrame in invalid state:" + state.get());
        } else {
            Log.d(LOG_TAG, "readFrame: [" + startTime + "] to [" + endTime + "]");
            TimeRanges ranges = new TimeRanges();
            ranges.startTime = startTime;
            ranges.endTime = endTime;
            Message msg = new Message();
            msg.what = MSG_READ_FRAME;
            msg.obj = ranges;
            messageHandler.sendMessage(msg);
            Log.e(LOG_TAG, demuxMediaType + " send read gop message");
        }
    }

    /**
     * Pushes straight into the pipelines on the calling thread, not through the handler.
     */
    public void flush() {
        if (videoFormat != null) {
            ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
            packet.flags |= 0x20;
            videoSrcPipeline.onFrameAvailable(packet);
        }
        if (audioFormat != null) {
            AudioPacket packet = new AudioPacket(audioFormat, null, 0);
            packet.flags |= 0x20;
            audioSrcPipeline.onFrameAvailable(packet);
        }
    }

    /**
     * Seeks to the start, then reads until onDemuxed moves currentTime past the end, the state
     * leaves STARTED, or a read returns nonzero. For range 1000 to 2000, a video packet at pts
     * 2000 is dropped by readEndTime but leaves currentTime at 2000, so reading continues; a
     * packet at 2040 ends the loop. Afterwards readEndTime is restored and a video packet flagged
     * 0x20 is pushed.
     */
    private void doReadFrame(TimeRanges range) {
        if (state.get() != STATE_STARTED) {
            Log.d(LOG_TAG, "doReadFrame in invalid state:" + state.get());
        } else {
            Log.e(LOG_TAG, "do read frame:" + range.startTime + "~" + range.endTime);

            doSeek(range.startTime);
            readEndTime = range.endTime;

            // Setting currentTime to the start makes sure the loop runs at least once, even if it
            // held a later pts.
            currentTime = range.startTime;
            while (state.get() == STATE_STARTED && currentTime <= range.endTime) {
                int err = demuxer.read();
                if (err != 0) {
                    break;
                }
            }
            readEndTime = Long.MAX_VALUE;
            if (videoFormat != null) {
                ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
                packet.flags |= 0x20;
                videoSrcPipeline.onFrameAvailable(packet);
            }
        }
    }

    /**
     * Pushes empty packets flagged 4 to each pipeline with a format, regardless of needSendEos.
     */
    private void sendEosFrame() {
        Log.d(LOG_TAG, "sendEosFrame");
        if (videoFormat != null) {
            ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
            packet.flags |= 4;
            videoSrcPipeline.onFrameAvailable(packet);
        }
        if (audioFormat != null) {
            AudioPacket packet = new AudioPacket(audioFormat, null, 0);
            packet.flags |= 4;
            audioSrcPipeline.onFrameAvailable(packet);
        }
    }

    /**
     * Runs on the calling thread, pushing empty packets flagged 0x20.
     */
    public void sendFlushFrame() {
        Log.d(LOG_TAG, "sendFlushFrame");
        if (videoFormat != null) {
            ImgPacket packet = new ImgPacket(videoFormat, null, 0, 0);
            packet.flags |= 0x20;
            videoSrcPipeline.onFrameAvailable(packet);
        }
        if (audioFormat != null) {
            AudioPacket packet = new AudioPacket(audioFormat, null, 0);
            packet.flags |= 0x20;
            audioSrcPipeline.onFrameAvailable(packet);
        }
    }

    /**
     * Clamps the target to between 0 and the duration; for example, -5 becomes 0, and 12000
     * becomes 10000 when the duration is 10000. mediaInfo is set by the time the state is STARTED.
     * The value is boxed into msg.obj and cast back in the handler.
     */
    public void seekTo(long seekTime) {
        if (state.get() != STATE_STARTED) {
            Log.d(LOG_TAG, "seekTo in invalid state:" + state.get());
        } else {
            Log.d(LOG_TAG, demuxMediaType + " seekTo: " + seekTime);
            seekTime = seekTime < 0 ? 0 : seekTime;
            seekTime = seekTime >= mediaInfo.duration ? mediaInfo.duration : seekTime;
            Message message = messageHandler.obtainMessage(MSG_SEEK, seekTime);
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Records the target so onDemuxed drops earlier audio, then passes it to the demuxer.
     */
    private void doSeek(long seekTime) {
        Log.e(LOG_TAG, "do seekTo:" + seekTime);
        this.seekTime = seekTime;
        demuxer.a(seekTime);
    }

    /**
     * Its return code is interpreted by the MSG_LOOP case.
     */
    private int readPacket() {
        return demuxer.read();
    }

    /**
     * Runs on whichever thread calls it, which is the demux thread for all handler paths; extra is
     * null in every call shown.
     */
    private void notifyInfo(int info, String extra) {
        if (infoListener != null) {
            infoListener.onInfo(this, info, extra);
        }
    }

    private void notifyError(int error, long errorCode) {
        if (errorListener != null) {
            errorListener.onError(this, error, errorCode);
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setNeedSendEos(boolean sendEos) {
        needSendEos = sendEos;
    }

    /**
     * Read by applyFormats at start and by onDemuxed per packet, so it should be set before start.
     */
    public void setDemuxMediaType(int type) {
        demuxMediaType = type;
    }

    public int getState() {
        return state.get();
    }

    public interface OnInfoListener {
        void onInfo(AVDemuxerCapture mp, int what, String extra);
    }

    public interface OnErrorListener {
        void onError(AVDemuxerCapture mp, int what, long extra);
    }

    public interface OnVideoPtsChangedListener {
        void onVideoPtsChanged(long pts);
    }

    public interface OnAudioPtsChangedListener {
        void onAudioPtsChanged(long pts);
    }

    /**
     * A non-static inner class, used only to carry a start and end through msg.obj.
     */
    public class TimeRanges {
        public long startTime;
        public long endTime;

        public TimeRanges() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Filled in onPrepared and reused across prepares; duration is replaced by the range length
     * when a range end is set.
     */
    public static class MediaInfo {
        int videoBitRate;
        int audioBitRate;
        public int frameRate;
        public int width;
        public int height;
        public int degree;
        public int sampleFormat;
        public int sampleRate;
        public int channels;
        public int duration;
        int videoCodecId;
        int audioCodecId;
        long streamFlags;
        long videoCodecParPtr;
        long audioCodecParPtr;

        public MediaInfo() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
