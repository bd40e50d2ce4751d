/*
 * Routes raw audio frames through one replaceable encoder and exposes the encoded packets, keeping
 * the input and output pins fixed while the encoder behind them changes. The constructor links
 * input adapter, software encoder and output adapter into a chain. Changing the method rebuilds
 * that chain around a new encoder and reapplies the stored format and error listener to it. Public
 * accessors and setters are synchronized on the manager, so a swap cannot interleave with
 * configuration.
 */
package com.quanorio.media.live.coder.encoder;

import android.os.Build;

import com.quanorio.media.live.base.AudioPacket;
import com.quanorio.media.live.base.PipelineAdapter;
import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.buffer.AudioBufFrame;
import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 和AVCodecAudioEncoder，MediaCodecAudioEncoder对接，包括编码器选择，数据的转发，参数传递等
 */
public class AudioEncoderManager {

    private static final String TAG = "AudioEncoderManager";

    /**
     * MediaCodec编码
     */
    public static final int METHOD_HARDWARE = 2;

    /**
     * avcodec编码
     */
    public static final int METHOD_SOFTWARE = 3;

    /**
     * Both adapters live as long as the manager, so pins handed out by getSinkPin and getSrcPin
     * stay valid after an encoder swap.
     */
    private PipelineAdapter<AudioBufFrame> sinkAdapter = new PipelineAdapter<>();  // 输入接口
    private PipelineAdapter<AudioPacket> srcAdapter = new PipelineAdapter<>();     // 输出接口

    /**
     * Holds the resolved method, which can differ from the one a caller requested.
     */
    private int encodeMethod;         // 实际编码方式
    private Encoder<AudioBufFrame, AudioPacket> encoder; // 编码器
    private AudioCodecFormat codecFormat;// 编码配置
    private Encoder.EncoderErrorListener errorListener;

    public AudioEncoderManager() {
        encodeMethod = METHOD_SOFTWARE;
        encoder = new AVCodecAudioEncoder();

        sinkAdapter.mSourcePipeline.connect(encoder.mTargetPipeline);
        encoder.mSourcePipeline.connect(srcAdapter.mTargetPipeline);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TargetPipeline<AudioBufFrame> getSinkPin() {
        return sinkAdapter.mTargetPipeline;
    }

    public SourcePipeline<AudioPacket> getSrcPin() {
        return srcAdapter.mSourcePipeline;
    }

    /**
     * 获取编码器对象
     */
    synchronized public Encoder getEncoder() {
        return encoder;
    }

    synchronized public int getEncodeMethod() {
        return encodeMethod;
    }

    synchronized public void setEncodeMethod(int method) {
        // For example, requesting METHOD_HARDWARE on SDK 17 resolves to METHOD_SOFTWARE; if
        // software is already active, nothing is rebuilt.
        int encodeMethod = selectEncodeMethod(method);
        if (encodeMethod != this.encodeMethod) {
            // Both links to the old encoder are cut before it is released; the new one is linked
            // only after it is configured.
            this.encoder.mSourcePipeline.disconnect(false);
            this.sinkAdapter.mSourcePipeline.disconnect(false);
            this.encoder.release();
            this.encodeMethod = encodeMethod;
            // 实例化新的编码器
            if (encodeMethod == METHOD_HARDWARE)
                this.encoder = new MediaCodecAudioEncoder();
            else
                this.encoder = new AVCodecAudioEncoder();
            // A null format means none was ever set, so the new encoder is left unconfigured.
            if (codecFormat != null)
                encoder.configure(codecFormat);
            if (errorListener != null)
                encoder.setEncoderListener(errorListener);
            // 连接PIN
            this.sinkAdapter.mSourcePipeline.connect(this.encoder.mTargetPipeline);
            this.encoder.mSourcePipeline.connect(this.srcAdapter.mTargetPipeline);
        }
    }

    /**
     * 设置编码参数
     *
     * @param format 编码配置
     */
    @Deprecated
    synchronized public void setEncodeFormat(final AudioEncodeFormat format) {
        // A null legacy format is ignored, while the other overload stores and forwards null as
        // given.
        if (format != null) {
            setEncodeFormat(new AudioCodecFormat(format));
        }
    }

    synchronized public void setEncodeFormat(final AudioCodecFormat format) {
        // Kept so a later encoder swap can configure the replacement identically.
        this.codecFormat = format;
        encoder.configure(format);
    }

    synchronized public void setEncoderListener(final Encoder.EncoderErrorListener listener) {
        this.errorListener = listener;
        encoder.setEncoderListener(listener);
    }

    // 选择编码方式，硬编码需要API 18及以上
    private int selectEncodeMethod(int encodeMethod) {
        // Any value other than METHOD_HARDWARE, including unknown numbers, falls back to software.
        if (encodeMethod == METHOD_HARDWARE && Build.VERSION.SDK_INT >= 18)
            return METHOD_HARDWARE;
        return METHOD_SOFTWARE;
    }
}
