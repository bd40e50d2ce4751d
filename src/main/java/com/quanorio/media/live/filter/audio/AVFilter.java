/*
 * Wraps a native audio processor that changes playback speed and feeds the result into a pipeline.
 * The constructor creates the native object. setFormat and reconfigure configure it, and
 * processAudio rescales timestamps before passing each buffer to native code. Native code then
 * calls onAudioFrame, which wraps the output in a frame and forwards it downstream unless the
 * filter is paused. release frees the native object.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.buffer.AudioBufFrame;
import com.quanorio.media.live.util.LibLoadUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AVFilter {
    private static final String TAG = "AVFilter";

    // Sentinel for "no native object", so release frees the handle at most once.
    private static final int NO_HANDLE = -1;

    static {
        LibLoadUtil.load();
    }

    /**
     * 执行流水线，在输出完成后调用处理链下一个节点的处理函数
     */
    SourcePipeline<AudioBufFrame> pipeline;
    /** native处理结构的指针 */
    private long nativeHandle = NO_HANDLE;

    private byte[] scratch;
    private long baseTimestamp = 0;
    // Reciprocal of the last speed passed to setSpeed; it is 0.0 until setSpeed is called.
    private float timeScale;
    private final boolean bypass = false;
    private AudioBufFormat format;
    private boolean paused = false;
    private OutputStream outputStream;

    /**
     * 构造一个AVFilter实例，并创建native处理对象
     */
    public AVFilter() {
        nativeHandle = _create();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void reconfigure() {
        if (format != null) {
            baseTimestamp = 0;
            _config(nativeHandle, format);
        }
    }

    /**
     * 设置数据的格式
     *
     * @param f 将要使用或正在使用的数据格式，不能为null
     */
    public void setFormat(AudioBufFormat f) {
        baseTimestamp = 0;
        _config(nativeHandle, f);
        this.format = f;

        // pipeline must already be assigned here, and downstream is told of the new format only
        // while connected.
        if (pipeline.isConnected()) {
            pipeline.onFormatChanged(f);
        }
    }

    public synchronized void resume() {
        paused = false;
    }

    // Synchronized with onAudioFrame, so the native callback sees the latest paused flag.
    public synchronized void pause() {
        paused = true;
    }

    public void setSpeed(float speed) {
        _set_speed(nativeHandle, speed);
        // For example, speed 2.0 gives timeScale 0.5; resetting the base makes the next timestamp
        // the new origin.
        timeScale = 1.0f / speed;
        baseTimestamp = 0;
    }

    public void processAudio(ByteBuffer data, long timestamp) {
        // 调整时间戳
        if (baseTimestamp == 0) {
            baseTimestamp = timestamp;
        } else {
            // Example: base 1000, input 3000, scale 0.5 gives (2000 × 0.5) + 1000 = 2000; a base
            // of 0 counts as unset.
            timestamp = (long) ((timestamp - baseTimestamp) * timeScale) + baseTimestamp;
        }

        // The size is taken from the buffer's limit, not from remaining().
        _process(nativeHandle, data, data.limit(), timestamp);
    }

    /**
     * 释放native处理相关资源，使用完成后必须调用此方法
     */
    public void release() {
        if (nativeHandle != NO_HANDLE) {
            _release(nativeHandle);
            nativeHandle = NO_HANDLE;
        }
    }

    // 由native层回调，输出处理后的音频数据
    private synchronized void onAudioFrame(ByteBuffer data, long timestamp) {
        AudioBufFrame frame = new AudioBufFrame(format, data, timestamp);
        // Output is set to native byte order, and frames are dropped while paused or disconnected.
        data.order(ByteOrder.nativeOrder());
        if (pipeline.isConnected() && !paused) {
            pipeline.onFrameAvailable(frame);
        }
    }

    /**
     * 创建native处理对象
     *
     * @return native对象指针
     */
    private native long _create();

    /**
     * 释放native对象
     *
     * @param ptr native对象
     */
    private native void _release(long ptr);

    /**
     * 配置处理对象，可在处理过程中尝试修改数据格式
     *
     * @param ptr    native处理对象
     * @param format 要使用的数据格式
     */
    private native void _config(long ptr, AudioBufFormat format);

    /**
     * 对数据进行处理
     *
     * @param ptr    native处理对象
     * @param buffer 要处理的数据
     * @param size   要处理的数据大小
     * @return 是否成功处理
     */
    private native boolean _process(long ptr, ByteBuffer buffer, int size, long timestamp);

    private native boolean _set_speed(long ptr, float speed);
}
