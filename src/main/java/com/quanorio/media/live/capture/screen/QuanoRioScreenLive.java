/*
 * Builds and runs a screen-capture live stream that is pushed over RTMP. The constructor wires the
 * pins once: screen capture goes through a scale filter and an overlay mixer (the logo and time
 * watermarks sit on its other sink pins) into the video encoder manager. Audio capture goes
 * through the filter manager, resampler and mixer into the audio encoder manager, and both
 * encoders feed a PushManager holding a single RTMPPush. Setters only store values; startPush
 * pushes them into the filters, encoders and RTMPPush, then starts capture and connects. Listener
 * callbacks turn internal codes into external ones, and the pushing and capturing flags stop start
 * and stop from running twice.
 */
package com.quanorio.media.live.capture.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.quanorio.media.live.LiveSDK;
import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.opengl.GLRender;
import com.quanorio.media.live.capture.AudioCapture;
import com.quanorio.media.live.capture.WaterMarkCapture;
import com.quanorio.media.live.coder.encoder.AVCodecAudioEncoder;
import com.quanorio.media.live.coder.encoder.AudioEncodeFormat;
import com.quanorio.media.live.coder.encoder.AudioEncoderManager;
import com.quanorio.media.live.coder.encoder.Encoder;
import com.quanorio.media.live.coder.encoder.MediaCodecAudioEncoder;
import com.quanorio.media.live.coder.encoder.VideoEncodeFormat;
import com.quanorio.media.live.coder.encoder.VideoEncoderManager;
import com.quanorio.media.live.filter.audio.AudioFilterManager;
import com.quanorio.media.live.filter.audio.AudioResampleFilter;
import com.quanorio.media.live.filter.audio.MixerFilter;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexMixer;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexScaleFilter;
import com.quanorio.media.live.listener.ErrorListener;
import com.quanorio.media.live.listener.InfoListener;
import com.quanorio.media.live.push.BasePush;
import com.quanorio.media.live.push.PushManager;
import com.quanorio.media.live.push.RTMPPush;
import com.quanorio.media.live.util.BitmapUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class QuanoRioScreenLive
 * <p>
 * 屏幕直播推流入口，负责构建推流管线，提供直播推流的方法，通过rtmp推流
 */
public class QuanoRioScreenLive {

    public static final String VERSION = "1.0";
    private static final String LOG_TAG = "QuanoRioScreenLive";

    private Context context;
    private Handler mainHandler;
    private GLRender glRender;
    private WaterMarkCapture waterMarkCapture;
    private Bitmap logoBitmap;
    private ScreenCapture screenCapture;
    private AudioCapture audioCapture;
    /**
     * Reference count of audio capture starts, created lazily by startAudioCapture or
     * stopAudioCapture. The capture starts on the 0 to 1 step and stops when the count drops back
     * to 0.
     */
    private AtomicInteger audioStartCount;

    private ImgTexScaleFilter imageFilter;
    private ImgTexMixer overlayFilter;
    private VideoEncoderManager videoEncoderManager;
    private AudioFilterManager audioFilterManager;
    private MixerFilter mixerFilter;
    private AudioResampleFilter resampleFilter;
    private AudioEncoderManager audioEncoderManager;
    private RTMPPush rtmpPush;
    private PushManager pushManager;

    /**
     * Only read in initAudioPipeline, so changing it after construction has no effect on the
     * AudioCapture.
     */
    private int audioCaptureType = 1;

    /**
     * Sink pin slots on overlayFilter. showLogo and showWaterMarkTime use the literals 1 and 2 for
     * the encoder's image-buffer mixer, which match logoPinIndex and timePinIndex.
     */
    private int screenPinIndex = 0;

    private int logoPinIndex = 1;

    private int timePinIndex = 2;

    private int audioPinIndex = 0;

    /**
     * Size given to glRender.init. setLandscape swaps these two values when the orientation
     * changes.
     */
    private int offscreenWidth;
    private int offscreenHeight;

    /**
     * Used by updateTargetSize only when targetWidth and targetHeight are both 0. Zero in either
     * target dimension means derive it from the display aspect.
     */
    private int resolutionIndex = 0;
    private int targetWidth = 0;
    private int targetHeight = 0;
    private float targetFps = 15;
    private float iFrameInterval = 3f;
    private int videoCodecId = 1;
    private int videoScene = 0;
    private int videoProfile = 3;
    /**
     * Bitrates are in bits per second. The max and min values clamp the adjustments made in
     * pushListener and are also passed to RTMPPush in applyEncodeConfig.
     */
    private int maxVideoBitrate = 800 * 1000;
    private int initVideoBitrate = 600 * 1000;
    private int minVideoBitrate = 200 * 1000;
    private boolean adjustBitrate = true;
    private int bitrateStrategy = 0;
    private int audioBitrate = 48 * 1000;
    private int audioSampleRate = 44100;// 采样率
    private int audioChannels = 1;//channel count: 1 or 2
    private int audioProfile = 4;

    /**
     * pushing covers the whole session, while capturing covers only the sources and encoders.
     * stopCapturing relies on pushing still being true when stopPush calls it.
     */
    private boolean pushing = false;
    private boolean capturing = false;//采集控制
    private boolean landscape = false;// 是否横屏模式


    private String url;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    /**
     * A nonzero code stops the push first. The code is then mapped by encoder kind: -1002 becomes
     * -1008 for an audio encoder or -1004 for video, and every other code, 0 included, becomes
     * -1011 or -1003. For example, code 5 from a video encoder stops the push and reports -1003.
     */
    private Encoder.EncoderErrorListener encoderErrorListener = new Encoder.EncoderErrorListener() {
        @Override
        public void onError(Encoder encoder, int error_code) {
            if (error_code != 0) {
                stopPush();
            }
            boolean isAudio = true;
            // Only these two audio encoder classes count as audio; any other encoder is treated as
            // video.
            if (encoder instanceof MediaCodecAudioEncoder
                    || encoder instanceof AVCodecAudioEncoder) {
                isAudio = true;
            } else {
                isAudio = false;
            }

            switch (error_code) {
                case -1002:
                    error_code = isAudio ? -1008 : -1004;
                    break;
                default:
                    error_code = isAudio ? -1011 : -1003;
            }

            if (errorListener != null) {
                errorListener.onError(error_code, 0, 0);
            }
        }
    };

    /**
     * Audio capture errors are only reported and do not stop the push. -2003 passes through
     * unchanged and any other code becomes -2005.
     */
    private AudioCapture.OnAudioCaptureListener audioCaptureListener = new AudioCapture.OnAudioCaptureListener() {
        @Override
        public void onStatusChanged(int status) {

        }

        @Override
        public void onError(int error) {
            Log.e(LOG_TAG, "AudioCapture error: " + error);
            switch (error) {
                case -2003:
                    error = -2003;
                    break;
                default:
                    error = -2005;
                    break;
            }
            if (errorListener != null) {
                errorListener.onError(error, 0, 0);
            }
        }
    };

    private ScreenCapture.OnScreenCaptureListener screenCaptureListener = new ScreenCapture.OnScreenCaptureListener() {
        @Override
        public void onCaptureStarted() {
            Log.d(LOG_TAG, "screen capture started!");
        }

        @Override
        public void onCaptureError(int error_code) {
            if (error_code != 0) {
                stopPush();
            }
            switch (error_code) {
                case -1:
                    error_code = 5001;
                    break;
                case -2:
                    error_code = 5002;
                    break;
                default:
                    error_code = 0;
                    break;
            }
            if (errorListener != null) {
                errorListener.onError(error_code, 0, 0);
            }
        }
    };

    private BasePush.PushListener pushListener = new BasePush.PushListener() {
        @Override
        public void onInfo(int type, long value) {
            switch (type) {
                // Slow sending is reported as info 3001, with the delay in milliseconds as the
                // first argument.
                case 100:
                    Log.i(LOG_TAG, "packet send slow, delayed " + value + "ms");
                    if (infoListener != null) {
                        infoListener.onInfo(3001, (int) value, 0);
                    }
                    break;

                case 101:
                    if (adjustBitrate) {
                        /**
                         * 有音频的时候video和audio一起发包，所以视频码率比网络码率低一个音频码率值
                         * 设置码率应该为：
                         * 总码率 - 音频码率 = 视频码率
                         */
                        long bitrate = value - audioBitrate;
                        // Raising is capped at maxVideoBitrate. For example, value 900000 minus
                        // 48000 audio gives 852000, which is capped to 800000.
                        bitrate = Math.min(bitrate, maxVideoBitrate);
                        Log.d(LOG_TAG, "Raise video bitrate to " + bitrate);
                        videoEncoderManager.getEncoder().adjustBitrate((int) bitrate);
                        if (infoListener != null) {
                            infoListener.onInfo(3002, (int) bitrate, 0);
                        }
                    }
                    break;

                case 102:
                    // Dropping is floored at minVideoBitrate. For example, value 200000 minus
                    // 48000 gives 152000, which is raised back to 200000.
                    if (adjustBitrate) {
                        long bitrate = value - audioBitrate;
                        bitrate = Math.max(bitrate, minVideoBitrate);
                        Log.d(LOG_TAG, "Drop video bitrate to " + bitrate);
                        videoEncoderManager.getEncoder().adjustBitrate((int) bitrate);
                        if (infoListener != null) {
                            infoListener.onInfo(3003, (int) bitrate, 0);
                        }
                    }
                    break;

                case 1:
                    // If the audio encoder is already running, its codec extra data is sent to
                    // rtmpPush again; otherwise the encoder is started here. Info 0 is reported
                    // either way.
                    if (audioEncoderManager.getEncoder().isEncoding()) {
                        rtmpPush.setAudioExtra(audioEncoderManager.getEncoder().getExtra());
                    } else {
                        audioEncoderManager.getEncoder().start();
                    }
                    if (infoListener != null) {
                        infoListener.onInfo(0, 0, 0);
                    }
                    break;

                case 2:
                    // For video, a running encoder resends its extra data and is asked for a key
                    // frame. Otherwise the whole video encoder manager is started, whereas the
                    // audio branch above starts only the encoder.
                    if (videoEncoderManager.getEncoder().isEncoding()) {
                        rtmpPush.setVideoExtra(videoEncoderManager.getEncoder().getExtra());
                        videoEncoderManager.getEncoder().forceKeyFrame();
                    } else {
                        videoEncoderManager.start();
                    }
                    break;
            }
        }

        @Override
        public void onError(int error_code, long value) {
            // Nothing is reported without an errorListener, and push errors never stop the push
            // here. The -31xx codes and -2004 pass through; -3020, -3011 and -3010 map to -1007,
            // -1006 and -1009, and everything else maps to -1010.
            if (errorListener != null) {
                // 推流错误码转换为对外错误码
                switch (error_code) {
                    case -3107:
                    case -3106:
                    case -3105:
                    case -3104:
                    case -3103:
                    case -3102:
                    case -3101:
                    case -2004:
                        break;
                    case -3020:
                        error_code = -1007;
                        break;
                    case -3011:
                        error_code = -1006;
                        break;
                    case -3010:
                        error_code = -1009;
                        break;
                    default:
                        error_code = -1010;
                        break;
                }
                errorListener.onError(error_code, (int) value, 0);
            }
        }
    };

    /**
     * initContext must run first, because the pipelines read context and configureOffscreenSize
     * uses its window service.
     */
    public QuanoRioScreenLive(Context context) {
        initContext(context);
        initPipelines();
    }

    private void initContext(Context context) {
        // Holding the application context keeps this object from retaining the caller's Activity.
        this.context = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        logoBitmap = BitmapUtil.loadFromBase64();
    }

    /**
     * Order matters. The video graph creates glRender and overlayFilter, which the encoder graph
     * needs; the push graph needs both encoder managers; glRender must exist before it is sized;
     * and listeners are attached only once every component exists.
     */
    private void initPipelines() {
        initVideoPipeline();
        initAudioPipeline();
        initEncoderPipeline();
        initPushPipeline();
        configureOffscreenSize();
        setListeners();
    }

    private void initVideoPipeline() {

        glRender = new GLRender();
        waterMarkCapture = new WaterMarkCapture(glRender);
        screenCapture = new ScreenCapture(context, glRender);
        imageFilter = new ImgTexScaleFilter(glRender);
        overlayFilter = new ImgTexMixer(glRender);
        // connect pins
        screenCapture.mImgTexSrcPin.connect(imageFilter.getSinkPin());
        imageFilter.getSrcPin().connect(overlayFilter.getSinkPin(screenPinIndex));
        waterMarkCapture.mLogoTexSrcPin.connect(overlayFilter.getSinkPin(logoPinIndex));
        waterMarkCapture.mTimeTexSrcPin.connect(overlayFilter.getSinkPin(timePinIndex));
    }

    private void initAudioPipeline() {
        audioCapture = new AudioCapture(context);
        audioCapture.setAudioCaptureType(audioCaptureType);
        audioFilterManager = new AudioFilterManager();
        mixerFilter = new MixerFilter();
        resampleFilter = new AudioResampleFilter();
        // connect pins
        audioCapture.getSrcPin().connect(audioFilterManager.getSinkPin());
        audioFilterManager.getSrcPin().connect(resampleFilter.getSinkPin());
        resampleFilter.getSrcPin().connect(mixerFilter.getSinkPin(audioPinIndex));
    }

    private void initEncoderPipeline() {
        videoEncoderManager = new VideoEncoderManager(glRender);
        audioEncoderManager = new AudioEncoderManager();
        // connect pins
        overlayFilter.getSrcPin().connect(videoEncoderManager.getImgTexSinkPin());
        mixerFilter.getSrcPin().connect(audioEncoderManager.getSinkPin());
    }

    private void initPushPipeline() {
        rtmpPush = new RTMPPush();
        pushManager = new PushManager();
        // connect pins
        audioEncoderManager.getSrcPin().connect(pushManager.getAudioSink());
        videoEncoderManager.getSrcPin().connect(pushManager.getVideoSink());
        // config pipeline
        pushManager.addPush(rtmpPush);
    }

    private void setListeners() {
        audioCapture.setAudioCaptureListener(audioCaptureListener);
        screenCapture.setOnScreenCaptureListener(screenCaptureListener);
        videoEncoderManager.setEncoderListener(encoderErrorListener);
        audioEncoderManager.setEncoderListener(encoderErrorListener);
        rtmpPush.setPushListener(pushListener);
    }

    private void configureOffscreenSize() {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = wm.getDefaultDisplay().getWidth();
        int windowHeight = wm.getDefaultDisplay().getHeight();
        // The display dimensions are swapped when their orientation disagrees with landscape. At
        // construction landscape is false, so a display reported as 1920x1080 gives an offscreen
        // size of 1080x1920.
        if ((landscape && windowWidth < windowHeight) ||
                !landscape && windowWidth > windowHeight) {
            windowWidth = wm.getDefaultDisplay().getHeight();
            windowHeight = wm.getDefaultDisplay().getWidth();
        }
        setOffscreenSize(windowWidth, windowHeight);
    }

    /**
     * 获取GL渲染器
     */
    public GLRender getGLRender() {
        return glRender;
    }

    /**
     * 设置离屏渲染大小
     */
    private void setOffscreenSize(int width, int height) {
        // Non-positive sizes are logged and ignored, which leaves the previous size and the
        // glRender setup unchanged.
        if (width <= 0 || height <= 0) {
            Log.e(LOG_TAG, "Invalid offscreen resolution " + width + "x"
                    + height);
            return;
        }
        offscreenWidth = width;
        offscreenHeight = height;
        glRender.init(width, height);
    }

    /**
     * @param url 推流地址
     * @throws IllegalArgumentException something wrong with the url
     */
    public void setUrl(String url) {
        // Only null or empty values are rejected. The value is used as-is by rtmpPush.connect in
        // startPush.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be null");
        }
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setEncodeMethod(int encodeMethod) {
        // Value 1 is rejected before either encoder is touched. While pushing, the video setter
        // throws first, so neither method changes. applyEncodeConfig later forces audio method 3
        // whenever audioProfile is not 1, which holds for the default 4.
        if (encodeMethod == 1) {
            throw new IllegalArgumentException("not support ENCODE_METHOD_SOFTWARE_COMPAT for screen");
        }
        setVideoEncodeMethodInternal(encodeMethod);
        setAudioEncodeMethodInternal(encodeMethod);
    }

    private void setVideoEncodeMethodInternal(int encodeMethod) {
        if (pushing) {
            throw new IllegalStateException("Cannot set encode method while recording");
        }
        if (encodeMethod == 1) {
            throw new IllegalArgumentException("not support ENCODE_METHOD_SOFTWARE_COMPAT for screen");
        }
        videoEncoderManager.setEncodeMethod(encodeMethod);
    }

    public int getVideoEncodeMethod() {
        return videoEncoderManager.getEncodeMethod();
    }

    private void setAudioEncodeMethodInternal(int encodeMethod) {
        if (pushing) {
            throw new IllegalStateException("Cannot set encode method while recording");
        }
        if (encodeMethod == 1) {
            throw new IllegalArgumentException("not support ENCODE_METHOD_SOFTWARE_COMPAT for screen");
        }
        audioEncoderManager.setEncodeMethod(encodeMethod);
    }

    /**
     * 设置横屏
     *
     * @param landscape 是否横屏
     */
    public void setLandscape(boolean landscape) {
        // Acts only on a real change of orientation. It swaps the offscreen size and, if a target
        // exists, swaps the target too. landscape is still the old value inside
        // applyTargetResolution, but both dimensions are nonzero there, so updateTargetSize only
        // realigns them; for example, 360x784 becomes 784x360.
        if (this.landscape != landscape) {
            setOffscreenSize(offscreenHeight, offscreenWidth);
            if (targetWidth != 0 || targetHeight != 0) {
                applyTargetResolution(targetHeight, targetWidth);
                waterMarkCapture.setTargetSize(targetWidth, targetHeight);
            }
        }
        this.landscape = landscape;
    }

    private void applyTargetResolution(int width, int height) {
        // Negative values, or both values zero, are rejected. A single zero means that side is
        // derived from the display aspect in updateTargetSize.
        if (width < 0 || height < 0 || (width == 0 && height == 0)) {
            throw new IllegalArgumentException("Invalid resolution");
        }
        Log.d(LOG_TAG, "setTargetResolution: " + width + "*" + height);
        targetWidth = width;
        targetHeight = height;
        updateTargetSize();
        Log.d(LOG_TAG, "setTargetResolution: " + targetWidth + "*" + targetHeight);

        // apply to pipeline
        imageFilter.setTargetSize(targetWidth, targetHeight);
        overlayFilter.setTargetSize(targetWidth, targetHeight);
        videoEncoderManager.setImgBufTargetSize(targetWidth, targetHeight);
    }

    /**
     * 设置指定分辨率-预定的360p,480p,540p,720p,1080p
     *
     * @param resolution 分辨率索引 0-4
     */
    public void setTargetResolution(int resolution) {
        // Clearing both targets makes updateTargetSize derive the size from the index: 0 to 4 map
        // to 360, 480, 540, 720 and 1080 on the display's shorter side.
        if (resolution < 0 || resolution > 4) {
            throw new IllegalArgumentException("Invalid resolution index");
        }
        resolutionIndex = resolution;
        targetWidth = 0;
        targetHeight = 0;
        updateTargetSize();

        // apply to pipeline
        imageFilter.setTargetSize(targetWidth, targetHeight);
        overlayFilter.setTargetSize(targetWidth, targetHeight);
        videoEncoderManager.setImgBufTargetSize(targetWidth, targetHeight);
    }

    /**
     * 设置目标视频帧率
     *
     * @param fps 帧率，必须大于0
     */
    public void setTargetFps(float fps) {
        // Stored only; it reaches the encoder and RTMPPush in applyEncodeConfig at the next start.
        if (fps <= 0) {
            throw new IllegalArgumentException("the fps must > 0");
        }
        targetFps = fps;
    }

    /**
     * 设置视频的编码格式，取值1或2
     *
     * @param videoCodecId 编码格式
     */
    public void setVideoCodecId(int videoCodecId) {
        // Stored only and used when applyEncodeConfig builds the VideoEncodeFormat.
        if (videoCodecId != 1 && videoCodecId != 2) {
            throw new IllegalArgumentException("input video codecId error");
        }
        this.videoCodecId = videoCodecId;
    }

    /**
     * @param channelCount 1 for mono; 2 for stereo
     */
    public void setAudioChannels(int channelCount) {
        if (channelCount != 1 && channelCount != 2) {
            throw new IllegalArgumentException("the AudioChannels must be mono or stereo");
        }
        audioChannels = channelCount;
    }

    private int resolutionIndexToSize(int resolutionIndex) {
        // Maps indices 0 to 4 to short-side pixel sizes, falling back to 720. setTargetResolution
        // validates the range before storing an index.
        int size;
        switch (resolutionIndex) {
            case 0:
                size = 360;
                break;
            case 1:
                size = 480;
                break;
            case 2:
                size = 540;
                break;
            case 3:
                size = 720;
                break;
            case 4:
                size = 1080;
                break;
            default:
                size = 720;
                break;
        }
        return size;
    }

    private int alignUp(int x, int align) {
        // Rounds x up to a multiple of align: alignUp(780, 8) gives (787 / 8) * 8 = 784, and 784
        // stays 784.
        return ((x + align - 1) / align) * align;
    }

    /**
     * 获取目标输出大小
     */
    private void updateTargetSize() {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = wm.getDefaultDisplay().getWidth();
        int windowHeight = wm.getDefaultDisplay().getHeight();
        // The orientation swap matches configureOffscreenSize, so the aspect computed below
        // follows the landscape flag rather than the device's current rotation.
        if ((landscape && windowWidth < windowHeight) ||
                !landscape && windowWidth > windowHeight) {
            windowWidth = wm.getDefaultDisplay().getHeight();
            windowHeight = wm.getDefaultDisplay().getWidth();
        }

        // With no explicit target, the index size goes on the shorter window side. Example: a
        // portrait display of 1080x2340 at index 0 gives width 360, then height 360 * 2340 / 1080
        // = 780, aligned to 784.
        if (targetWidth == 0 && targetHeight == 0) {
            int resolution = resolutionIndexToSize(resolutionIndex);
            if (windowWidth > windowHeight) {
                targetHeight = resolution;
            } else {
                targetWidth = resolution;
            }
        }
        if (targetWidth == 0) {
            targetWidth = targetHeight * windowWidth / windowHeight;
        } else if (targetHeight == 0) {
            targetHeight = targetWidth * windowHeight / windowWidth;
        }
        // Both sides are rounded up to multiples of 8. This also runs when both were set
        // explicitly, so 1000x563 becomes 1000x568.
        targetWidth = alignUp(targetWidth, 8);
        targetHeight = alignUp(targetHeight, 8);
    }

    private void applyAudioOutFormat() {
        // The resampler converts captured audio to the configured sample rate and channel count
        // before it reaches the mixer.
        AudioBufFormat outFormat = new AudioBufFormat(1, audioSampleRate, audioChannels);
        resampleFilter.setOutFormat(outFormat);

    }

    private void applyEncodeConfig() {
        // The size is recomputed at every start, so any orientation or resolution change made
        // before startPush reaches the filters, watermark and encoder here.
        updateTargetSize();
        // update video filter
        imageFilter.setTargetSize(targetWidth, targetHeight);
        overlayFilter.setTargetSize(targetWidth, targetHeight);
        // update watermark
        waterMarkCapture.setTargetSize(targetWidth, targetHeight);
        waterMarkCapture.setPreviewSize(targetWidth, targetHeight);

        VideoEncodeFormat vFormat = new VideoEncodeFormat(videoCodecId, targetWidth, targetHeight,
                initVideoBitrate);
        // Falls back to 15 fps when the rate is zero.
        if (targetFps == 0) {
            targetFps = 15.0F;
        }
        vFormat.setFramerate(targetFps);
        vFormat.setIframeinterval(iFrameInterval);
        vFormat.setScene(videoScene);
        vFormat.setProfile(videoProfile);
        videoEncoderManager.setEncodeFormat(vFormat);

        // Any profile other than 1, including the default 4, forces audio encode method 3 and
        // overrides setEncodeMethod.
        if (audioProfile != 1) {
            audioEncoderManager.setEncodeMethod(3);
        }

        AudioEncodeFormat aFormat = new AudioEncodeFormat(256, 1, audioSampleRate, audioChannels,
                audioBitrate);
        aFormat.setProfile(audioProfile);
        audioEncoderManager.setEncodeFormat(aFormat);

        // init push
        RTMPPush.BitrateConfig config = new RTMPPush.BitrateConfig();
        config.strategy = bitrateStrategy;
        config.initAudioBitrate = audioBitrate;
        config.initVideoBitrate = initVideoBitrate;
        config.minVideoBitrate = minVideoBitrate;
        config.maxVideoBitrate = maxVideoBitrate;
        config.isAdjustBitrate = adjustBitrate;
        rtmpPush.setBwEstConfig(config);
        rtmpPush.setFrameRate(targetFps);
        rtmpPush.setVideoBitrate(maxVideoBitrate);
        rtmpPush.setAudioBitrate(audioBitrate);
        rtmpPush.setVideoBitrate(initVideoBitrate);
        rtmpPush.setAudioBitrate(audioBitrate);
        rtmpPush.setFrameRate(targetFps);
    }

    public boolean startPush() {
        // Returns false when the SDK is not initialised or a push is already running. pushing is
        // set before capture starts, so encode-method setters are refused from this point on.
        // Encoders start or resend their extras when RTMPPush reports events 1 and 2.
        boolean result = false;
        // 检测SDK是否已经初始化完成
        if (LiveSDK.getInstance(context).getInitResult()) {
            if (!pushing) {
                pushing = true;
                startCapturing();
                rtmpPush.connect(url);
                result = true;
            }
        }
        return result;
    }

    private void startCapturing() {
        // The audio format and encode config are applied before any source starts, so the first
        // frames already use the new sizes. The logo is drawn only when the SDK's watermark flag
        // is set.
        if (!capturing) {
            capturing = true;
            applyAudioOutFormat();
            applyEncodeConfig();
            startAudioCapture();
            screenCapture.start();
            boolean showWaterMark = LiveSDK.getInstance(context).getShowWaterMark();
            if (showWaterMark) {
                showLogo(logoBitmap, 0, 0.079f, 0.23f, 0.06f, 1);
            }
        }
    }

    private void stopCapturing() {
        if (capturing) {
            capturing = false;
            stopAudioCapture();
            // stopPush calls this while pushing is still true, so on that path the encoders are
            // stopped without a flush.
            if (!pushing) {
                videoEncoderManager.getEncoder().flush();
                audioEncoderManager.getEncoder().flush();
            }
            videoEncoderManager.stop();
            audioEncoderManager.getEncoder().stop();
        }
    }

    public boolean stopPush() {
        // Returns false if nothing is pushing. The error listeners call this too, so an error
        // stops capture, the screen source and the connection.
        boolean result = false;
        if (pushing) {
            stopCapturing();
            screenCapture.stop();
            pushing = false;
            rtmpPush.disconnect();
            result = true;
        }
        return result;
    }

    public void setOnInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnErrorListener(ErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setMuteAudio(boolean mute) {
        // Muting is done at the mixer, so audio capture and encoding keep running.
        mixerFilter.setMute(mute);
    }

    /**
     * 显示Logo
     *
     * @param srcBitmap      原始图像
     * @param hMarginRatio   logo左右边距离视频画面边距和总宽度的比值
     * @param vMarginRatio   logo上下边距离视频画面边距和总高度的比值
     * @param dstWidthRatio  收缩或扩大后的Logo宽度与总宽度的比值
     * @param dstHeightRatio 收缩或扩大后的Logo高度与总高度的比值
     * @param alpha          显示时的透明度
     */
    private void showLogo(Bitmap srcBitmap, float hMarginRatio,
                          float vMarginRatio, float dstWidthRatio, float dstHeightRatio,
                          float alpha) {
        // Alpha is clamped to [0, 1]. The same rectangle is set on overlayFilter and on the
        // encoder's image-buffer mixer so that both keep the same placement.
        alpha = Math.min(Math.max(0, alpha), 1);
        overlayFilter.setRenderRect(logoPinIndex, hMarginRatio, vMarginRatio, dstWidthRatio, dstHeightRatio, alpha);
        videoEncoderManager.getImgBufMixer().setRenderRect(1, hMarginRatio, vMarginRatio, dstWidthRatio, dstHeightRatio, alpha);
        waterMarkCapture.showLogo(srcBitmap, dstWidthRatio, dstHeightRatio);
    }

    /**
     * 显示时间水印，需在startPush之后调用
     *
     * @param interval    更新时间戳的间隔
     * @param x           x
     * @param y           y
     * @param dstScale    收缩或扩大后的时间戳与总画面的比值
     * @param timeStamp   时间戳样式
     * @param alpha       显示时的透明度
     */
    public void showWaterMarkTime(float interval, float x, float y,
                                  float dstScale, int timeStamp, float alpha) {
        // Before startPush this only logs and returns, because the watermark needs the target size
        // set in startCapturing.
        if (!pushing) {
            Log.e(LOG_TAG, "Should be called after startPush");
            return;
        }
        alpha = Math.min(Math.max(0, alpha), 1);
        overlayFilter.setRenderRect(timePinIndex, x, y, dstScale, 0, alpha);
        videoEncoderManager.getImgBufMixer().setRenderRect(2, x, y, dstScale, 0, alpha);
        waterMarkCapture.showTime(interval, timeStamp, "yyyy-MM-dd HH:mm:ss", dstScale, 0);
    }

    public void hideWaterMarkTime() {
        // Only stops the time source; the render rectangles set by showWaterMarkTime stay in
        // place.
        waterMarkCapture.hideTime();
    }

    /**
     * 释放资源
     */
    public void release() {
        // The push is stopped first so that no source is running while it is freed. glRender is
        // released last because the watermark and screen capture were built on it.
        stopPush();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        waterMarkCapture.release();
        screenCapture.release();
        audioCapture.release();
        glRender.release();
    }

    private void stopAudioCapture() {
        // Returning at zero keeps the count from going negative when stop is called without a
        // matching start. Capture stops only on the last release.
        if (audioStartCount == null) {
            audioStartCount = new AtomicInteger(0);
        }

        if (audioStartCount.get() == 0) return;

        int startCount = audioStartCount.decrementAndGet();
        if (startCount == 0) {
            audioCapture.stop();
        }
    }

    private void startAudioCapture() {
        // Audio starts only while the capture's source pin is connected, and only the first of
        // nested starts actually calls audioCapture.start.
        if (audioCapture.getSrcPin().isConnected()) {
            if (audioStartCount == null) {
                audioStartCount = new AtomicInteger(0);
            }

            int startCount = audioStartCount.getAndIncrement();
            if (startCount == 0) {
                audioCapture.start();
            }
        }
    }
}
