/*
 * Decodes H.264, HEVC or MPEG-4 packets with MediaCodec onto a Surface backed by an external OES
 * SurfaceTexture, and passes the decoded frames to mSourcePipeline. decodePacket routes a config
 * packet to startDecoder, which creates the codec after the GL thread has built the surface, and
 * routes every other packet to queueInput. drain pulls output, either on DrainThread while the
 * input and output counters differ or through getVideoFrame. Each rendered buffer waits in
 * renderFrame for onFrameAvailable and then goes through onCachedFrame. In cache mode, frames are
 * copied into locked FBO textures and grouped into per-key-frame segments. outputCachedFrame emits
 * them newest first and asks the demuxer for earlier GOPs from keyPtsList. A repeat mode collects
 * frames from a time range, replays them in alternating order, and then shifts the pts of later
 * frames.
 */
package com.quanorio.media.live.coder.decoder;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.Surface;

import com.quanorio.media.live.base.AVDemuxerCapture;
import com.quanorio.media.live.base.ImgPacket;
import com.quanorio.media.live.base.ImgTextureFormat;
import com.quanorio.media.live.base.ImgTextureFrame;
import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.quanorio.media.live.base.opengl.GLProgramLoadException;
import com.quanorio.media.live.base.opengl.GLRender;
import com.quanorio.media.live.base.opengl.GlUtil;
import com.quanorio.media.live.base.opengl.TexTransformUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The KITKAT target covers the MediaCodec and SurfaceTexture calls; the rotation key and the
 * transform matrix read are gated separately on API 23 at runtime.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class MediaCodecVideoDecoder extends Decoder<ImgPacket, ImgTextureFrame> implements
    SurfaceTexture.OnFrameAvailableListener {

  /**
   * Sent through cacheListener.onInfo once an end-of-flush frame arrives while two segments are
   * queued and the cache was not yet ready.
   */
  public static final int INFO_CACHE_PREPARED = 1;
  /**
   * Equals Long.MIN_VALUE, the same default that PtsRange fields start with, so a fresh keyRange
   * already reads as unset.
   */
  private static final long UNSET_TIME = 0x8000000000000000L;
  private static final String TAG = "MediaCodecVideoDecoder";
  /**
   * Capacity of segmentQueue, so at most two segments are queued at once; seekWithinCache,
   * flushSeekCache and onCachedFrame compare the queue size against it.
   */
  private static final int CACHE_COUNT = 2;
  /**
   * Ids read from VideoCodecFormat.codecId; startDecoder maps each of them to a MIME type and logs
   * and returns for any other id.
   */
  private static final int CODEC_ID_H264 = 1;
  private static final int CODEC_ID_MPEG4 = 4;
  private static final int CODEC_ID_HEVC = 2;

  /**
   * Head segment is the one outputCachedFrame plays from and dropStaleFrames trims; it is bounded
   * by CACHE_COUNT.
   */
  private BlockingDeque<FrameSegment> segmentQueue;
  /**
   * Pts span in ms that seekTo treats as already cached; startPts follows newly opened segments
   * and endPts follows the last output or highest decoded frame.
   */
  private PtsRange keyRange;
  /**
   * Key-frame pts in ms; findSeekKeyIndex relies on ascending order, and keyIndex walks the list
   * downward as earlier GOPs are requested.
   */
  private ArrayList<Long> keyPtsList;
  /**
   * Segment that receives decoded frames until the next key frame opens a new one.
   */
  private FrameSegment currentSegment;

  private MediaCodec codec;
  /**
   * Filled after codec.start; the index returned by dequeueInputBuffer selects the buffer that
   * queueInput fills.
   */
  private ByteBuffer[] inputBuffers = null;
  private ByteBuffer[] outputBuffers = null;
  private MediaCodec.BufferInfo bufferInfo;
  private VideoCodecFormat codecFormat;
  private ImgTextureFormat textureFormat;
  /**
   * External texture that the SurfaceTexture latches decoded images into; outside cache mode
   * frames carry this id directly, so its content changes on the next updateTexImage.
   */
  private int oesTextureId;
  private SurfaceTexture surfaceTexture;
  private Surface surface;
  /**
   * Guards the hand-off of the surface from onReady to startDecoder and the frameAvailable flag
   * shared by onFrameAvailable and renderFrame.
   */
  private final Object frameLock = new Object();
  private boolean frameAvailable;
  /**
   * Zero makes the first output dequeue return at once; after the first INFO_TRY_AGAIN_LATER it
   * becomes 10000 µs (10 ms) and stays there.
   */
  private int dequeueTimeoutUs = 0;
  /**
   * Pts in ms of the last key packet queued; renderFrame flags the output frame with the same pts
   * as a key frame and then resets this to UNSET_TIME.
   */
  private long pendingKeyPts = 0;

  private Thread drainThread;
  private volatile boolean drainStopped = false;
  /**
   * True when the input end came from a packet with flag 4 rather than flag 0x20; drain uses it to
   * decide between flushing and continuing or finishing and stopping.
   */
  private volatile boolean eosReceived = false;
  private volatile boolean flushPending = false;
  /**
   * Set before queueInput takes codecLock to flush, so DrainThread waits on codecLock instead of
   * dequeuing during the flush.
   */
  private volatile boolean inFlush = false;
  /**
   * False from a flush packet until the next input buffer is queued; while it is false, drain and
   * flushDecoder leave dequeued output buffers unreleased.
   */
  private volatile boolean outputAllowed = true;
  private volatile boolean multiThreadEnabled = true;
  /**
   * DrainThread calls drain only while these differ; both are reset to zero on flush, release and
   * when the drain thread restarts.
   */
  private AtomicInteger inputCount;
  private AtomicInteger outputCount;

  private GLRender glRender;
  private float[] texMatrix;

  private final Object codecLock = new Object();
  private CacheListener cacheListener;
  private volatile boolean cacheMode = false;
  /**
   * Index into keyPtsList of the GOP last requested from the demuxer; each further request reads
   * the span from this key back to the previous one and decrements it.
   */
  private int keyIndex;
  private boolean cacheReady = false;
  /**
   * Blocks the decoding thread until the GL thread has copied a frame into an FBO texture; it is
   * closed before each queueEvent and opened by the runnable.
   */
  private ConditionVariable renderDone = new ConditionVariable();

  /**
   * Passes positions through unchanged and maps texture coordinates by uTexMatrix, which receives
   * the source frame's matrix.
   */
  private String VERTEX_SHADER =
    "uniform mat4 uTexMatrix;\n" +
      "attribute vec4 aPosition;\n" +
      "attribute vec4 aTextureCoord;\n" +
      "varying vec2 vTextureCoord;\n" +
      "void main() {\n" +
      "    gl_Position = aPosition;\n" +
      "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
      "}\n";

  /**
   * Samples the external OES texture that SurfaceTexture output requires; a plain sampler2D cannot
   * read it.
   */
  private String FRAGMENT_SHADER =
    "#extension GL_OES_EGL_image_external : require\n" +
      "uniform samplerExternalOES sTexture;\n" +
      "precision mediump float;\n" +
      "varying vec2 vTextureCoord;\n" +
      "void main() {\n" +
      "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
      "}\n";

  private int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

  /**
   * Viewport of the GL thread, saved before and restored after the FBO draw in renderToTexture.
   */
  private int[] savedViewport = new int[4];
  private int glProgram;
  private int positionLocation;
  private int textureCoordLocation;
  private int texMatrixLocation;
  private ImgTextureFrame decodedFrame;
  /**
   * Cleared by stopCache and whenever the FBO manager holds no textures, which makes
   * renderToTexture rebuild the program and its locations.
   */
  private boolean programReady = false;
  private boolean seeking = false;
  /**
   * Seek target in ms, or UNSET_TIME when no cache trimming is pending; dropStaleFrames and
   * flushSeekCache act only when it is set.
   */
  private long seekTargetPts;

  /**
   * keyRange.startPts at the time of the last GOP request; a new request is made only after
   * startPts changes, so the same range is not read twice.
   */
  private long lastReadKeyPts = 0;
  /**
   * Slack in ms used by isPtsClose, by the start bound in seekWithinCache, and by key-frame
   * acceptance for seeks outside cache mode.
   */
  private static final int SEEK_TOLERANCE_MS = 66;
  /**
   * Pts of the first frame outputCachedFrame emitted; setSeekStatus caps cache-mode seek targets
   * at it, and seekTo sets it to the media duration when it is still unset.
   */
  private long firstFramePts = Long.MIN_VALUE;

  /**
   * During repeat passes, frames move back and forth between this deque and repeatSourceSegment,
   * which reverses their order on each move.
   */
  private FrameSegment repeatSegment;
  private boolean repeating = false;
  private boolean repeatEnabled = false;
  private boolean repeatDone = false;
  /**
   * Number of finished repeat passes; four passes end the repeat.
   */
  private int repeatCount = 0;
  /**
   * Frames emitted so far while repeating; it spaces their pts and sizes repeatPtsOffset.
   */
  private int repeatFrameIndex = 0;
  private long repeatRange = 0;
  private long repeatStart = Long.MIN_VALUE;
  private long repeatBasePts = Long.MIN_VALUE;
  /**
   * Stays Long.MIN_VALUE until a repeat finishes; after that it is added to every later pts.
   */
  private long repeatPtsOffset = Long.MIN_VALUE;
  private FrameSegment repeatSourceSegment;
  private int orientation;

  /**
   * Runs once GL is ready: it creates the OES texture, replaces any earlier SurfaceTexture and
   * Surface, and assigns the Surface under frameLock with notifyAll, so a startDecoder blocked on
   * frameLock wakes up with a non-null surface.
   */
  private GLRender.OnReadyListener onReadyListener = new GLRender.OnReadyListener() {
    @Override
    public void onReady() {
      oesTextureId = GlUtil.createOESTextureObject();
      if (surfaceTexture != null) {
        surfaceTexture.release();
      }
      if (surface != null) {
        surface.release();
      }
      surfaceTexture = new SurfaceTexture(oesTextureId);
      surfaceTexture.setOnFrameAvailableListener(MediaCodecVideoDecoder.this);
      synchronized (frameLock) {
        surface = new Surface(surfaceTexture);
        if (codecFormat != null) {
          // The buffer size can only be applied here if applyFormat already ran; otherwise
          // applyFormat applies it later.
          surfaceTexture.setDefaultBufferSize(codecFormat.width, codecFormat.height);
        }
        frameLock.notifyAll();
      }
    }
  };

  /**
   * Drops the SurfaceTexture and Surface when the GL side is released, so onReady has to build new
   * ones before another decoder start can proceed.
   */
  private GLRender.OnReleasedListener onReleasedListener = new GLRender.OnReleasedListener() {
    @Override
    public void onReleased() {
      if (surfaceTexture != null) {
        surfaceTexture.release();
        surfaceTexture = null;
      }
      if (surface != null) {
        surface.release();
        surface = null;
      }
    }
  };
  private AVDemuxerCapture mDemuxer;

  /**
   * Pts span in ms; flushSeekCache treats both ends as inclusive, and both stay Long.MIN_VALUE
   * until they are set.
   */
  public class PtsRange {
    public long startPts = Long.MIN_VALUE;
    public long endPts = Long.MIN_VALUE;
  }

  /**
   * Registers the GL listeners up front, so the decode Surface appears as soon as the render
   * thread is ready.
   */
  public MediaCodecVideoDecoder(GLRender glRender) {
    this.glRender = glRender;
    this.glRender.addListener(onReadyListener);
    this.glRender.addListener(onReleasedListener);
    this.texMatrix = new float[16];
    this.frameAvailable = false;
    segmentQueue = new LinkedBlockingDeque<>(CACHE_COUNT);
    keyRange = new PtsRange();
  }

  /**
   * Enabling starts a drain thread only when a codec exists; otherwise start creates it later.
   */
  public void enableMultiThread(boolean enable) {
    if (multiThreadEnabled != enable) {
      multiThreadEnabled = enable;
      if (multiThreadEnabled) {
        if (codec != null) {
          if (drainThread == null) {
            drainThread = new DrainThread();
            inputCount.set(0);
            outputCount.set(0);
            drainThread.start();
          }
        }
      } else {
        if (drainThread != null) {
          try {
            // join returns because DrainThread's loop reads multiThreadEnabled, which is now
            // false.
            drainThread.join();
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {
            drainThread = null;
          }
        }
      }
    }
  }

  public void setCacheMode(boolean mode) {
    if (mode != cacheMode) {
      cacheMode = mode;
    }
  }

  /**
   * The list is kept by reference; startCache and seekTo need at least two entries, because they
   * index size - 2.
   */
  public void setKeyList(ArrayList<Long> list) {
    keyPtsList = list;
  }

  /**
   * Starts the cache by reading the last GOP, from the second-to-last key pts to the media
   * duration, and sets keyIndex to that key.
   */
  public void startCache() {
    if (keyPtsList != null) {
      long duration = mDemuxer.getMediaInfo().duration;
      keyIndex = keyPtsList.size() - 2;
      long lastKeyPts = keyPtsList.get(keyIndex);
      mDemuxer.readFrame(lastKeyPts, duration);
    }
  }

  /**
   * Pull path used when output is not drained on DrainThread: cache playback, a repeat pass in
   * progress, or a single drain step, in that priority.
   */
  public void getVideoFrame() {
    if (cacheMode) {
      outputCachedFrame();
    } else if (repeating) {
      getRepeatFrame();
    } else {
      drain(eosReceived);
    }
  }

  public void setMediaExtractor(AVDemuxerCapture demuxer) {
    this.mDemuxer = demuxer;
  }

  @Override
  protected int start() {
    // Fresh counters each start, so a DrainThread from an earlier run never sees stale counts.
    inputCount = new AtomicInteger();
    outputCount = new AtomicInteger();
    drainStopped = false;
    eosReceived = false;
    flushPending = false;
    inFlush = false;
    if (multiThreadEnabled) {
      if (drainThread == null) {
        drainThread = new DrainThread();
        drainThread.start();
      }
    }
    return 0;
  }

  /**
   * The drain thread is told to stop through drainStopped and is joined, unless this runs on it.
   */
  @Override
  protected void releaseCodec() {
    // Counters and flags are cleared before the join, so a running drain loop stops calling drain
    // once the counts match.
    inputCount.set(0);
    outputCount.set(0);
    eosReceived = false;
    flushPending = false;
    inFlush = false;
    if (drainThread != null) {
      drainStopped = true;
      if (drainThread != Thread.currentThread()) {
        try {
          drainThread.join();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      drainThread = null;
    }
    // Stopping and releasing under codecLock keeps this from racing a dequeueOutputBuffer in drain
    // or flushDecoder.
    synchronized (codecLock) {
      if (codec != null) {
        codec.stop();
        codec.release();
        codec = null;
      }
    }
  }

  @Override
  public void release() {
    super.release();
    // Detaching the listener stops further onFrameAvailable calls after the codec is gone.
    if (surfaceTexture != null) {
      surfaceTexture.setOnFrameAvailableListener(null);
    }
    glRender.removeListener(onReadyListener);
    glRender.removeListener(onReleasedListener);
  }

  @Override
  protected void applyFormat(Object format) {
    this.codecFormat = (VideoCodecFormat) format;
    if (surfaceTexture != null) {
      surfaceTexture.setDefaultBufferSize(codecFormat.width, codecFormat.height);
    }
    this.orientation = codecFormat.orientation;
    // A quarter-turn swaps the texture size: for example, 1280x720 with orientation 90 gives a
    // 720x1280 texture, while 0 or 180 keeps 1280x720.
    if (orientation % 180 != 0) {
      textureFormat = new ImgTextureFormat(3, codecFormat.height,
        codecFormat.width);
    } else {
      textureFormat = new ImgTextureFormat(3, codecFormat.width,
        codecFormat.height);
    }
    mSourcePipeline.onFormatChanged(textureFormat);
  }

  /**
   * Always returns 0; start failures are only logged by startDecoder.
   */
  @Override
  protected int decodePacket(ImgPacket packet) {
    int result = 0;
    // codec config data
    if ((packet.flags & 2) != 0) {
      startDecoder(packet);
    } else {
      queueInput(packet);
    }
    return result;
  }

  private void startDecoder(ImgPacket packet) {
    // A second config packet is ignored while a codec exists, so a format change needs
    // releaseCodec first.
    if (codec != null) {
      return;
    }

    VideoCodecFormat videoFormat = (VideoCodecFormat) packet.format;
    String videoMime;
    if (videoFormat.codecId == CODEC_ID_H264) {
      videoMime = MediaFormat.MIMETYPE_VIDEO_AVC;
    } else if (videoFormat.codecId == CODEC_ID_HEVC) {
      videoMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
    } else if (videoFormat.codecId == CODEC_ID_MPEG4) {
      videoMime = MediaFormat.MIMETYPE_VIDEO_MPEG4;
    } else {
      Log.e(TAG, "startDecoder: unsupport codec id:" + packet.format);
      return;
    }

    try {
      codec = MediaCodec.createDecoderByType(videoMime);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    MediaFormat format = MediaFormat.createVideoFormat(videoMime, videoFormat.width,
      videoFormat.height);
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
      MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    // MediaFormat.KEY_ROTATION is set only from API 23 on; below that, orientation is handled
    // through the texture matrix only.
    if (android.os.Build.VERSION.SDK_INT >= 23) {
      format.setInteger(MediaFormat.KEY_ROTATION, orientation);
    }
    // The config packet's buffer becomes csd-0, so the codec can start before any frame data
    // arrives.
    format.setByteBuffer("csd-0", packet.buf);
    // Blocks in a single wait until onReady publishes a surface; configuring with a null surface
    // would give byte-buffer output that renderFrame never receives.
    synchronized (frameLock) {
      if (surface == null) {
        try {
          frameLock.wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    codec.configure(format, surface, null, 0);
    codec.start();
    inputBuffers = codec.getInputBuffers();
    outputBuffers = codec.getOutputBuffers();
  }

  private void queueInput(ImgPacket packet) {
    if (codec == null) {
      return;
    }
    // flush the codec right away
    if ((packet.flags & 0x40) != 0) {
      // inFlush is raised before taking codecLock, so DrainThread parks on the lock rather than
      // dequeuing from a flushing codec.
      inFlush = true;
      synchronized (codecLock) {
        codec.flush();
        inFlush = false;
        outputAllowed = false;
        codecLock.notifyAll();
      }
      // Zeroing both counters makes DrainThread idle until new input is queued.
      inputCount.set(0);
      outputCount.set(0);
      return;
    }
    // The count rises before the blocking dequeue; that is what wakes DrainThread to drain output
    // and free an input buffer.
    inputCount.incrementAndGet();

    // A timeout of -1 blocks until an input buffer frees up, so the caller's thread stalls while
    // the codec is full.
    int index = codec.dequeueInputBuffer(-1);

    if (index >= 0) {
      eosReceived = false;
      int flags = 0;
      if ((packet.flags & 1) != 0) {
        // Remembered in ms so the matching output frame can carry flag 1; only the most recent key
        // packet is tracked.
        pendingKeyPts = packet.pts;
        flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
      }
      int size = 0;
      if (packet.buf != null) {
        size = packet.buf.limit();
      }
      ((Buffer) inputBuffers[index]).clear();
      if (size > 0) {
        inputBuffers[index].put(packet.buf);
      }
      // 4: end of stream, 0x20: end of a flush sequence
      if ((packet.flags & 4) != 0 ||
        (packet.flags & 0x20) != 0) {
        synchronized (codecLock) {
          try {
            Log.e(TAG, "got eos or flush frame:" + packet.flags);
            if ((packet.flags & 4) != 0) {
              flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
              eosReceived = true;
            } else if ((packet.flags & 0x20) != 0) {
              flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
              flushPending = true;
            }
            // Packet pts are in ms and MediaCodec wants µs: 40 ms is queued as 40000, and
            // renderFrame divides by 1000 again.
            codec.queueInputBuffer(index, 0, size, packet.pts * 1000, flags);
            // Waits until drain sees the matching end-of-stream output and calls notifyAll, so
            // drain has to run on another thread in the meantime.
            codecLock.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      } else {
        codec.queueInputBuffer(index, 0, size, packet.pts * 1000, flags);
      }
      // Any queued input re-enables output release after a flush.
      outputAllowed = true;
    }
  }

  private void onCachedFrame(ImgTextureFrame frame) {
    if (cacheMode) {
      // A key frame, or the very first frame, closes the current segment and opens a new one.
      if ((frame.flags & 1) != 0 || currentSegment == null) {
        if (currentSegment != null) {
          currentSegment.ready = true;
        }
        currentSegment = new FrameSegment();
        // Before the cache is ready, new segments go to the head; afterwards they go to the tail,
        // and when the queue is full the head segment is released to make room.
        if (!isCacheReady()) {
          segmentQueue.offerFirst(currentSegment);
        } else if (!segmentQueue.offer(currentSegment)) {
          releaseSegment(segmentQueue.poll());
          segmentQueue.offer(currentSegment);
        }
        currentSegment.range.startPts = frame.pts;
        // Once the cache is ready, startPts follows every new segment; before that it is set only
        // while still unset.
        if (isCacheReady() || keyRange.startPts == UNSET_TIME) {
          keyRange.startPts = frame.pts;
        }
      } else if ((frame.flags & 4) != 0) {
        // The end-of-stream marker is appended at the tail, so outputCachedFrame, which polls from
        // the head, reaches it after every decoded frame of the segment; an empty queue gets the
        // segment so the marker still comes out.
        currentSegment.ready = true;
        currentSegment.frames.offerLast(frame);
        if (segmentQueue.size() == 0) {
          segmentQueue.offer(currentSegment);
        }
        return;
      } else if ((frame.flags & 0x20) != 0) {
        currentSegment.ready = true;
        // The cache becomes ready only when a flush sequence ends with both segment slots filled;
        // it then clears any seek and reports INFO_CACHE_PREPARED.
        if (segmentQueue.size() == CACHE_COUNT && !cacheReady
          && currentSegment.ready) {
          cacheReady = true;
          seeking = false;
          seekTargetPts = UNSET_TIME;
          notifyError(INFO_CACHE_PREPARED, 0);
        }
        return;
      }

      // cache that frame for later use.
      if (seeking && (frame.pts > seekTargetPts) && isCacheReady()) {
        // drop this frame while excute seek.
        Log.e(TAG, " seek drop video:" + frame.pts);
      } else {
        // Copies the shared OES image into its own FBO texture on the GL thread and blocks until
        // the copy exists, because the next decoded frame overwrites oesTextureId.
        renderDone.close();
        glRender.queueEvent(new Runnable() {
          @Override
          public void run() {
            decodedFrame = renderToTexture(frame);
            renderDone.open();
          }
        });
        renderDone.block();
        currentSegment.frames.offerFirst(decodedFrame);
        currentSegment.range.endPts = frame.pts;
        // Decoded frames are pushed to the head, so the head holds the newest frame and playback
        // from the cache runs newest first.
        if (frame.pts > keyRange.endPts) {
          keyRange.endPts = frame.pts;
        }
        // A decoded frame within 66 ms of the seek target ends the seek: older segments are
        // trimmed, and a copy locked for downstream is sent at once.
        if (seeking && isPtsClose(seekTargetPts, decodedFrame.pts)) {
          seeking = false;
          seekTargetPts = decodedFrame.pts;
          currentSegment.ready = true;
          // drop cached segments that don't contain the seek target.
          flushSeekCache();
          // Send the frame to next filter.
          glRender.getFboManager().lock(decodedFrame.textureId);
          mSourcePipeline.onFrameAvailable(new ImgTextureFrame(
            decodedFrame.format, decodedFrame.textureId, decodedFrame.texMatrix, decodedFrame.pts));
        }
      }
    } else {
      // Outside cache mode a seek skips frames until a key frame at most 66 ms after the target:
      // with target 5000, a key frame at 5050 ends the seek, while one at 5100, or any non-key
      // frame, is dropped.
      if (seeking) {
        if ((frame.flags & 1) == 0 ||
          frame.pts > seekTargetPts + SEEK_TOLERANCE_MS) {
          Log.e(TAG, "seek return:" + seekTargetPts + "~" + frame.pts);
          return;
        }
        seeking = false;
      }
      // Frames from repeatStart up to repeatStart + repeatRange are copied and kept while they
      // also pass downstream; the first frame at or past the end starts the repeat and is itself
      // not forwarded.
      if (repeatEnabled) {
        if (frame.pts >= repeatStart && !repeatDone) {
          if (repeatSourceSegment == null) {
            repeatSourceSegment = new FrameSegment();
          }
          if (frame.pts >= (repeatStart + repeatRange) && !seeking) {
            if (repeatSourceSegment.frames.isEmpty()) {
              // nothing was collected in the range, so there is nothing to repeat.
              repeatDone = true;
            } else {
              // begin to repeat..
              repeatBasePts = repeatSourceSegment.frames.peekFirst().pts;
              // The format change is announced before the first repeated frame, because repeated
              // frames carry copied FBO textures rather than the OES texture.
              textureFormat.colorFormat = 1;
              mSourcePipeline.onFormatChanged(textureFormat);
              repeating = true;
            }
          } else {
            renderDone.close();
            glRender.queueEvent(new Runnable() {
              @Override
              public void run() {
                decodedFrame = renderToTexture(frame);
                renderDone.open();
              }
            });
            renderDone.block();
            repeatSourceSegment.frames.offerFirst(decodedFrame);
          }
          if (repeating) {
            return;
          }
        }
      }
      // After a repeat, later frames are shifted by the repeated duration, and any frame whose
      // shifted pts passes the media duration is dropped.
      if (repeatPtsOffset != Long.MIN_VALUE) {
        frame.pts += repeatPtsOffset;
        if (frame.pts > mDemuxer.getMediaInfo().duration) {
          return;
        }
      }
      mSourcePipeline.onFrameAvailable(frame);
    }
  }

  /**
   * Handles one output result per call; end-of-stream output either completes a flush sequence
   * (codec flushed and the 0x20 marker sent) or, after a real end, sends the flag 4 marker and
   * stops the decoder.
   */
  public void drain(boolean endOfStream) {
    if (codec == null || inputCount.get() == 0) {
      return;
    }
    if (bufferInfo == null) {
      bufferInfo = new MediaCodec.BufferInfo();
    }
    int index;
    boolean eos = false;
    synchronized (codecLock) {
      // The dequeue is done under codecLock, so it cannot overlap the flush in queueInput or the
      // release in releaseCodec.
      index = codec.dequeueOutputBuffer(bufferInfo, dequeueTimeoutUs);
    }
    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      eos = true;
    }
    if (index >= 0) {
      outputCount.incrementAndGet();
      if (eos) {
        ImgTextureFrame endVideoFrame = new ImgTextureFrame(textureFormat, -1, (float[]) null, 0);
        if (!eosReceived) {
          codec.flush();
          flushPending = false;
          endVideoFrame.flags |= 0x20;
          onCachedFrame(endVideoFrame);
        } else {
          endVideoFrame.flags |= 4;
          onCachedFrame(endVideoFrame);
          onDecodeFinished();
          stop();
        }
        // Wakes queueInput, which waits on codecLock after queueing an end-of-stream or
        // end-of-flush packet.
        synchronized (codecLock) {
          codecLock.notifyAll();
        }
      } else {
        // An empty buffer is released without rendering, so no onFrameAvailable arrives for it and
        // renderFrame is skipped.
        boolean render = bufferInfo.size != 0;
        synchronized (codecLock) {
          // After a flush packet the buffer is left unreleased and the method returns.
          if (!outputAllowed) {
            return;
          }
          codec.releaseOutputBuffer(index, render);
        }
        if (render) {
          renderFrame(bufferInfo.presentationTimeUs, bufferInfo.flags);
        }
      }
    } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
      // Not useful for us.
      outputBuffers = codec.getOutputBuffers();
      Log.d(TAG, "decoder output buffers have changed.");
    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
      MediaFormat newFormat = codec.getOutputFormat();
      Log.d(TAG, "decode output format changed: " + newFormat);
      int width = newFormat.getInteger(MediaFormat.KEY_WIDTH);
      int height = newFormat.getInteger(MediaFormat.KEY_HEIGHT);
      // Scale factors compare the configured size with the decoder's output size: configured
      // 1920x1080 against output 1920x1088 gives scaleY = 1080/1088 ≈ 0.993, which crops the
      // padding rows; from API 23, renderFrame then overwrites texMatrix with the SurfaceTexture
      // matrix.
      float scaleX = (float) codecFormat.width / width;
      float scaleY = (float) codecFormat.height / height;
      TexTransformUtil.calTransformMatrix(texMatrix, scaleX, scaleY, orientation);
    } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
      // Both branches switch to a 10 ms wait, so later dequeues wait instead of returning at once.
      if (!endOfStream) {
        dequeueTimeoutUs = 10000;
      } else {
        Log.d(TAG, "waiting decoder flushing...");
        dequeueTimeoutUs = 10000;
      }
    } else {
      Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " +
        index);
      // let's ignore it
    }
  }

  /**
   * Latches the new image into oesTextureId and signals renderFrame; if the previous image was not
   * consumed yet, updateTexImage is skipped and only a warning is logged.
   */
  @Override
  public void onFrameAvailable(SurfaceTexture st) {
    synchronized (frameLock) {
      if (frameAvailable) {
        Log.e(TAG, "mFrameAvailable already set, frame could be dropped");
      } else {
        surfaceTexture.updateTexImage();
        frameAvailable = true;
        frameLock.notifyAll();
      }
    }
  }

  /**
   * Runs once per seek: it clears the target, then pops frames newer than the target from the head
   * segment, unlocking their textures; the first frame kept sets keyRange.endPts, and an emptied
   * segment is removed.
   */
  private void dropStaleFrames() {
    if (seekTargetPts != UNSET_TIME) {
      long seekTargetTime = seekTargetPts;
      seekTargetPts = UNSET_TIME;
      FrameSegment segment = segmentQueue.peek();
      while (segment != null && segment.frames.size() > 0) {
        ImgTextureFrame frame = segment.frames.peek();
        if (seekTargetTime >= frame.pts) {
          // got a frame which pts is not after seekTargetTime.
          keyRange.endPts = frame.pts;
          break;
        }
        // drop this frame
        glRender.getFboManager().unlock(frame.textureId);
        segment.frames.removeFirst();
      }
      if (segment != null && segment.frames.size() == 0) {
        segmentQueue.remove(segment);
      }
    }
  }

  /**
   * Finds a segment whose range covers the time, allowing 66 ms before its start, and sends its
   * first frame not after the time; frames are stored newest first, so that is the latest frame at
   * or before the target.
   */
  private void seekWithinCache(long timeMs) {
    for (FrameSegment segment : segmentQueue) {
      if (timeMs >= (segment.range.startPts - SEEK_TOLERANCE_MS) &&
        timeMs <= (segment.range.endPts)) {
        // Get the first frame which pts is not after timeMs.
        for (ImgTextureFrame frame : segment.frames) {
          if (timeMs >= frame.pts) {
            seekTargetPts = frame.pts;
            Log.d(TAG, "run: seek send video frame:" + frame.pts);
            // The extra lock belongs to the frame handed downstream; the cached frame keeps its
            // own lock until it is dropped or played.
            glRender.getFboManager().lock(frame.textureId);
            mSourcePipeline.onFrameAvailable(new ImgTextureFrame(frame.format, frame.textureId,
              frame.texMatrix, frame.pts));
            // drop cached segments that don't contain the seek target.
            flushSeekCache();
            // If trimming left fewer than two segments, the GOP before keyIndex is prefetched, at
            // most once per keyRange.startPts.
            if ((segmentQueue.size() < CACHE_COUNT) && (keyRange.startPts > 0) &&
              (keyRange.startPts != lastReadKeyPts) && (keyIndex > 0)) {
              lastReadKeyPts = keyRange.startPts;
              long endTimeMs = keyPtsList.get(keyIndex);
              keyIndex--;
              long startTimeMs = keyPtsList.get(keyIndex);
              mDemuxer.readFrame(startTimeMs, endTimeMs);
            }
            return;
          }
        }
      }
    }
  }

  /**
   * Emits one cached frame per call, and only after the cache is ready and the head segment is
   * complete; stale frames from a pending seek are dropped first.
   */
  private void outputCachedFrame() {
    dropStaleFrames();

    if (!cacheReady) {
      return;
    } else {
      FrameSegment segment = segmentQueue.peek();
      if (segment == null || !segment.ready) {
        return;
      }
      ImgTextureFrame frame = segment.frames.pollFirst();
      if (frame != null) {
        if (firstFramePts == Long.MIN_VALUE) {
          firstFramePts = frame.pts;
        }
        // The end-of-stream marker carries pts 0, so it is forwarded without touching
        // keyRange.endPts.
        if ((frame.flags & 4) != 0) {
          mSourcePipeline.onFrameAvailable(frame);
        } else {
          keyRange.endPts = frame.pts;
          mSourcePipeline.onFrameAvailable(frame);
          // When a segment runs out, the previous GOP is requested: with keys [0, 2000, 4000,
          // 6000] and keyIndex 2, the read is 2000 to 4000 and keyIndex becomes 1; the end is
          // capped at keyRange.startPts.
          if (segment.frames.size() == 0) {
            // finished segment..
            segmentQueue.remove(segment);
            if (keyRange.startPts != lastReadKeyPts && keyIndex > 0) {
              lastReadKeyPts = keyRange.startPts;
              Log.e(TAG, " INFO_CACHE_REQUEST_GOP 1");
              long endTimeMs = keyPtsList.get(keyIndex);
              if (endTimeMs > keyRange.startPts) {
                endTimeMs = keyRange.startPts;
              }
              keyIndex--;
              long startTimeMs = keyPtsList.get(keyIndex);
              mDemuxer.readFrame(startTimeMs, endTimeMs);
            }
          }
        }
      }
    }
  }

  /**
   * Waits for the SurfaceTexture to latch this buffer, then wraps oesTextureId in a frame with the
   * pts converted back to ms.
   */
  private void renderFrame(long timestamp, int bufferFlag) {
    synchronized (frameLock) {
      // The wait rechecks every 500 ms until onFrameAvailable sets the flag; an interrupt is
      // rethrown unchecked.
      while (!frameAvailable) {
        try {
          // Timeout block for waiting a frame.
          frameLock.wait(500);
        } catch (InterruptedException ie) {
          throw new RuntimeException(ie);
        }
      }
      frameAvailable = false;
    }

    // On API 23 and above, the SurfaceTexture's own matrix replaces the one computed from the
    // format change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      surfaceTexture.getTransformMatrix(texMatrix);
    }

    // The pipeline is told of a format change only when the color format flips between cache and
    // non-cache modes.
    if (!cacheMode && textureFormat.colorFormat != 3) {
      textureFormat.colorFormat = 3;
      mSourcePipeline.onFormatChanged(textureFormat);
    } else if (cacheMode && textureFormat.colorFormat != 1) {
      textureFormat.colorFormat = 1;
      mSourcePipeline.onFormatChanged(textureFormat);
    }
    ImgTextureFrame frame = new ImgTextureFrame(textureFormat, oesTextureId, texMatrix,
      timestamp / 1000);
    // Restores the key flag from the input side: if a key packet was queued at 4000 ms, the output
    // with presentationTimeUs 4000000 matches and gets flag 1.
    if (pendingKeyPts == (timestamp / 1000)) {
      frame.flags |= 1;
      pendingKeyPts = UNSET_TIME;
    }
    onCachedFrame(frame);
  }

  /**
   * Clears all cached state: unlocks the open segment's frames, releases every queued segment,
   * unsets keyRange and cancels any repeat; the open segment object stays and is marked not ready.
   */
  public void reset() {
    lastReadKeyPts = 0;
    cacheReady = false;
    seekTargetPts = UNSET_TIME;
    if (currentSegment != null) {
      while (true) {
        ImgTextureFrame frame = currentSegment.frames.pollFirst();
        if (frame == null) {
          break;
        }
        glRender.getFboManager().unlock(frame.textureId);
      }
      currentSegment.ready = false;
    }

    while (true) {
      FrameSegment segment = segmentQueue.poll();
      if (segment == null) {
        break;
      }
      releaseSegment(segment);
    }
    keyRange.startPts = UNSET_TIME;
    keyRange.endPts = UNSET_TIME;
    resetRepeat();
  }

  /**
   * Outside cache mode only the flags are cleared; in cache mode every queued frame is unlocked
   * except end-of-stream markers, whose texture id is -1.
   */
  public void stopCache() {
    cacheReady = false;
    programReady = false;
    if (!cacheMode) {
      return;
    }
    while (true) {
      FrameSegment segment = segmentQueue.poll();
      if (segment == null) {
        break;
      }
      ImgTextureFrame frame;
      while ((frame = segment.frames.pollFirst()) != null) {
        if ((frame.flags & 4) == 0) {
          glRender.getFboManager().unlock(frame.textureId);
        }
      }
    }
  }

  /**
   * notifyError forwards its codes to onInfo.
   */
  public static interface CacheListener {
    void onInfo(int info, long value);

    void onError(int err, long value);
  }

  /**
   * Frames of one GOP; the deque holds the newest frame at the head, and ready marks the segment
   * as complete for playback.
   */
  private class FrameSegment {
    public boolean ready = false;
    public BlockingDeque<ImgTextureFrame> frames;
    public PtsRange range;

    public FrameSegment() {
      this.frames = new LinkedBlockingDeque<>();
      this.range = new PtsRange();
    }
  }

  public void setCacheListener(CacheListener listener) {
    this.cacheListener = listener;
  }

  private class DrainThread extends Thread {
    @Override
    public void run() {
      // Polls without sleeping while the counters match, and calls drain only when outputs are
      // still owed to inputs.
      while (!drainStopped && multiThreadEnabled) {
        if (inputCount.get() != outputCount.get()) {
          synchronized (codecLock) {
            // Parks during a flush in queueInput until the notifyAll issued after codec.flush.
            if (inFlush) {
              try {
                codecLock.wait();
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
          }
          drain(eosReceived);
        }
      }
    }
  }

  /**
   * In cache mode a target strictly inside keyRange is served from memory; otherwise the demuxer
   * rereads a range. The repeat state is reset in all cases.
   */
  public void seekTo(long timeMs) {
    if (cacheMode) {
      if (timeMs < keyRange.endPts && timeMs > keyRange.startPts) {
        Log.e(TAG, "in cache ranges:" + keyRange.startPts + "~" + keyRange.endPts);
        seekWithinCache(timeMs);
      } else {
        // it's a new range.
        long endTime;
        long startTime;
        if (firstFramePts == Long.MIN_VALUE) {
          firstFramePts = mDemuxer.getMediaInfo().duration;
        }
        Log.e(TAG, "set seek status:" + firstFramePts);
        // If the cache is not ready yet, this restarts from the last GOP, as startCache does.
        if (!isCacheReady()) {
          this.keyIndex = keyPtsList.size() - 2;
          startTime = keyPtsList.get(this.keyIndex);
          endTime = mDemuxer.getMediaInfo().duration;
        } else {
          setSeekStatus(timeMs);
          // The read extends two frame durations past the target: at 30 fps, 1000 / 30 = 33 in
          // integer division, so the end is timeMs + 66, capped at the duration.
          endTime = timeMs + (1000 / mDemuxer.getMediaInfo().frameRate) * 2;
          if (endTime > mDemuxer.getMediaInfo().duration) {
            endTime = mDemuxer.getMediaInfo().duration;
          }

          // The read starts at the key frame at or before the target and makes it the new
          // keyIndex.
          int seekKeyIndex = findSeekKeyIndex(timeMs);
          if (seekKeyIndex == -1) {
            Log.w(TAG, "seek to pts error:" + timeMs);
            return;
          }

          startTime = keyPtsList.get(seekKeyIndex);
          this.keyIndex = seekKeyIndex;
        }
        mDemuxer.readFrame(startTime, endTime);
      }
    }
    resetRepeat();
  }

  /**
   * Returns the index of the last key at or before the time: with keys [0, 2000, 4000], 2000 gives
   * 1 and 3000 gives 1; a time past the last key, or before the first (0 - 1), gives -1.
   */
  public int findSeekKeyIndex(long timeMs) {
    for (int i = 0; i < keyPtsList.size(); i++) {
      if (timeMs == keyPtsList.get(i)) {
        // find the iframe which have the same pts with current seek.
        return i;
      } else if (timeMs < keyPtsList.get(i)) {
        // seek target in the range 0~i
        return i - 1;
      }
    }
    return -1;
  }

  /**
   * In cache mode the target is capped at firstFramePts, the newest frame emitted so far.
   */
  public void setSeekStatus(long timeMs) {
    if (cacheMode && timeMs > firstFramePts) {
      timeMs = firstFramePts;
    }
    seeking = true;
    seekTargetPts = timeMs;
  }

  private boolean isCacheReady() {
    return cacheReady;
  }

  /**
   * Releases head segments until one holds frames and covers the seek target, sets keyRange.endPts
   * from the remaining segment, and prefetches the previous GOP if a slot is free.
   */
  private void flushSeekCache() {
    if (seekTargetPts != UNSET_TIME) {
      // pop every segment which is not match the seek target.
      long seekTargetTime = seekTargetPts;
      while (segmentQueue.size() > 0) {
        FrameSegment segment = segmentQueue.peek();
        if (segment.frames.size() > 0 && seekTargetTime >= segment.range.startPts &&
          seekTargetTime <= segment.range.endPts) {
          // find the segment which could be seek.
          keyRange.endPts = segment.range.endPts;
          break;
        }
        releaseSegment(segment);
      }
      // Only 1 segment, so the end time range is it's end pts.
      if (segmentQueue.size() == 1) {
        // With one segment left, its end is the cache's end.
        keyRange.endPts = segmentQueue.peek().range.endPts;
      }

      // The prefetch follows the same rule as seekWithinCache: one request per keyRange.startPts,
      // and only while earlier keys remain.
      if ((segmentQueue.size() < CACHE_COUNT) && (keyRange.startPts != lastReadKeyPts) &&
        (keyIndex > 0)) {
        lastReadKeyPts = keyRange.startPts;
        long endTimeMs = keyPtsList.get(keyIndex);
        keyIndex--;
        long startTimeMs = keyPtsList.get(keyIndex);
        mDemuxer.readFrame(startTimeMs, endTimeMs);
      }
    }
  }

  /**
   * True when dst lies within 66 ms of target, inclusive: for target 1000, values 934 through 1066
   * pass.
   */
  private boolean isPtsClose(long dst, long target) {
    return dst >= (target - SEEK_TOLERANCE_MS) && dst <= (target + SEEK_TOLERANCE_MS);
  }

  /**
   * Runs on the GL thread: draws the input texture through the OES shader into a newly locked FBO
   * texture the size of textureFormat, and returns a frame for it with a null matrix and the input
   * pts.
   */
  private ImgTextureFrame renderToTexture(ImgTextureFrame inputFrame) {
    float[] texMatrix = inputFrame.texMatrix;
    int textureId = inputFrame.textureId;
    // With no textures left in the FBO manager, the program is rebuilt.
    if (glRender.getFboManager().getTextureCount() == 0) {
      programReady = false;
    }
    int newTextureId = glRender.getFboManager().getTextureAndLock(textureFormat.width,
      textureFormat.height);
    int frameBufferId = glRender.getFboManager().getFramebuffer(newTextureId);

    // The viewport is saved so the FBO draw does not disturb whatever the render thread draws
    // next.
    GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, savedViewport, 0);
    GLES20.glViewport(0, 0, textureFormat.width, textureFormat.height);
    // Bind frame buffer.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
    // Clear background.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

    // Create the GL program on first use.
    if (!programReady) {
      glProgram = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
      if (glProgram == 0) {
        Log.e(TAG, "Created program " + glProgram + " failed");
        throw new GLProgramLoadException("Unable to create program");
      }
      positionLocation = GLES20.glGetAttribLocation(glProgram, "aPosition");
      GlUtil.checkLocation(positionLocation, "aPosition");
      textureCoordLocation = GLES20.glGetAttribLocation(glProgram, "aTextureCoord");
      GlUtil.checkLocation(textureCoordLocation, "aTextureCoord");
      texMatrixLocation = GLES20.glGetUniformLocation(glProgram, "uTexMatrix");
      GlUtil.checkLocation(texMatrixLocation, "uTexMatrix");
      GLES20.glUseProgram(glProgram);
      GlUtil.checkGlError("glUseProgram");
      programReady = true;
    } else {
      GLES20.glUseProgram(glProgram);
      GlUtil.checkGlError("glUseProgram");
    }

    // Set the texture..
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(textureTarget, textureId);
    GlUtil.checkGlError("glBindTexture");

    // Copy the texture transformation matrix over.
    GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
    GlUtil.checkGlError("glUniformMatrix4fv");

    GLES20.glEnableVertexAttribArray(positionLocation);
    GlUtil.checkGlError("glEnableVertexAttribArray");
    // Each vertex has two floats, so the stride is 2 * 4 bytes; four vertices form a full-screen
    // triangle strip.
    GLES20.glVertexAttribPointer(
      positionLocation,
      2,
      GLES20.GL_FLOAT,
      false,
      2 * 4,
      TexTransformUtil.getVertexCoordsBuf());
    GlUtil.checkGlError("glVertexAttribPointer");
    GLES20.glEnableVertexAttribArray(textureCoordLocation);
    GlUtil.checkGlError("glEnableVertexAttribArray");
    GLES20.glVertexAttribPointer(
      textureCoordLocation,
      2,
      GLES20.GL_FLOAT,
      false,
      2 * 4,
      TexTransformUtil.getTexCoordsBuf());
    GlUtil.checkGlError("glVertexAttribPointer");

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GlUtil.checkGlError("glDrawArrays");
    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(textureCoordLocation);

    // Release gl resource.
    GLES20.glBindTexture(textureTarget, 0);
    GLES20.glUseProgram(0);

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    // revert viewport.
    GLES20.glViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    // glFinish makes the copy complete before renderDone opens, because the next decoded image
    // reuses the OES texture.
    GLES20.glFinish();
    return new ImgTextureFrame(textureFormat, newTextureId, (float[]) null, inputFrame.pts);
  }

  /**
   * Unlocks every frame's texture before dropping the segment from the queue; a null segment is
   * ignored.
   */
  private void releaseSegment(FrameSegment segment) {
    if (segment != null) {
      ImgTextureFrame frame;
      while (true) {
        frame = segment.frames.peek();
        if (frame == null) {
          break;
        }
        glRender.getFboManager().unlock(frame.textureId);
        segment.frames.remove(frame);
      }
      segmentQueue.remove(segment);
    }
  }

  /**
   * Drains the remaining output and discards it without rendering until end of stream, then
   * finishes and stops; it also gives up on an unexpected result, on disallowed output, or after
   * more than ten 10 ms waits.
   */
  public void flushDecoder() {
    if (codec == null || inputCount.get() == 0) {
      return;
    }

    if (bufferInfo == null) {
      bufferInfo = new MediaCodec.BufferInfo();
    }
    int index = -1;
    boolean eos;
    int count = 0;
    while (true) {
      synchronized (codecLock) {
        if (codec != null) {
          // codec can be cleared by releaseCodec between iterations, so it is checked under the
          // lock.
          index = codec.dequeueOutputBuffer(bufferInfo, dequeueTimeoutUs);
        }
      }
      eos = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
      if (index >= 0) {
        outputCount.incrementAndGet();
        if (eos) {
          onDecodeFinished();
          stop();
          synchronized (codecLock) {
            codecLock.notifyAll();
          }
          Log.d(TAG, "flushDecoder: finish");
          return;
        } else {
          if (outputAllowed) {
            synchronized (codecLock) {
              if (codec != null && outputAllowed) {
                codec.releaseOutputBuffer(index, false);
              } else {
                return;
              }
            }
          } else {
            return;
          }
        }
      } else if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
        Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + index);
        onDecodeFinished();
        return;
      } else {
        Log.d(TAG, "flush waiting decoder flushing...");
        dequeueTimeoutUs = 10000;
        count++;
        // The count allows eleven empty dequeues, about 110 ms at the 10 ms timeout, before
        // finishing anyway.
        if (count > 10) {
          onDecodeFinished();
          return;
        }
      }
    }
  }

  /**
   * Despite the name, this reports through onInfo.
   */
  private void notifyError(int err, long msg) {
    if (cacheListener != null) {
      cacheListener.onInfo(err, msg);
    }
  }

  /**
   * Each call emits one frame from the current pass and moves it to the other deque, which
   * reverses the order for the next pass; an empty deque ends the pass.
   */
  public void getRepeatFrame() {
    if (!repeating) {
      return;
    }
    // Four passes in all: even passes drain repeatSourceSegment, which starts newest first, and
    // odd passes drain repeatSegment.
    if (repeatCount < 4) {
      if (repeatCount % 2 == 0) {
        ImgTextureFrame frame = repeatSourceSegment.frames.pollFirst();
        if (frame == null) {
          repeatCount++;
        } else {
          repeatFrameIndex++;
          // Repeated frames get evenly spaced pts after repeatBasePts: at 30 fps, the 3rd repeated
          // frame gets repeatBasePts + 3000 / 30 = repeatBasePts + 100.
          long renderPts = repeatBasePts + ((repeatFrameIndex * 1000) /
            mDemuxer.getMediaInfo().frameRate);
          mSourcePipeline.onFrameAvailable(new ImgTextureFrame(frame.format, frame.textureId,
            frame.texMatrix, renderPts));
          if (repeatSegment == null) {
            repeatSegment = new FrameSegment();
          }
          repeatSegment.frames.offerFirst(frame);
        }
      } else {
        ImgTextureFrame frame = repeatSegment.frames.pollFirst();
        if (frame == null) {
          repeatCount++;
        } else {
          repeatFrameIndex++;
          long renderPts = repeatBasePts + ((repeatFrameIndex * 1000) /
            mDemuxer.getMediaInfo().frameRate);
          mSourcePipeline.onFrameAvailable(new ImgTextureFrame(frame.format, frame.textureId,
            frame.texMatrix, renderPts));
          repeatSourceSegment.frames.offerFirst(frame);
        }
      }
    } else {
      // finished repeat.
      repeating = false;
      repeatDone = true;
      // The offset equals the time the repeats took: 60 repeated frames at 30 fps give 2000 ms,
      // which onCachedFrame adds to every later frame.
      repeatPtsOffset = (repeatFrameIndex * 1000 / mDemuxer.getMediaInfo().frameRate);
      textureFormat.colorFormat = 3;
      mSourcePipeline.onFormatChanged(textureFormat);
    }
  }

  /**
   * The range is in ms from startTime; onCachedFrame starts collecting once frames reach
   * startTime.
   */
  public void setRepeateRange(boolean enable, long startTime, long range) {
    Log.d(TAG, "setRepeateRange: repeateStart:" + startTime + " repeateRange:" + range);
    repeatEnabled = enable;
    repeatStart = startTime;
    repeatRange = range;
  }

  /**
   * Unlocks every texture held by either repeat deque and restores all repeat fields to their
   * unset values.
   */
  private void resetRepeat() {
    repeating = false;
    repeatEnabled = false;
    repeatDone = false;
    repeatCount = 0;
    repeatFrameIndex = 0;
    repeatRange = 0;
    repeatStart = Long.MIN_VALUE;
    repeatBasePts = Long.MIN_VALUE;
    repeatPtsOffset = Long.MIN_VALUE;
    if (repeatSourceSegment != null) {
      for (ImgTextureFrame frame : repeatSourceSegment.frames) {
        glRender.getFboManager().unlock(frame.textureId);
      }
      repeatSourceSegment.frames.clear();
    }
    if (repeatSegment != null) {
      for (ImgTextureFrame frame : repeatSegment.frames) {
        glRender.getFboManager().unlock(frame.textureId);
      }
      repeatSegment.frames.clear();
    }
  }
}
