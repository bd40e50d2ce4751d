/*
 * Decides per frame whether to drop it, so the output rate does not exceed frameRate. Counting
 * from lastTimestamp, frame n is expected near n*1000/frameRate ms. A frame more than TOLERANCE_MS
 * earlier than its slot is dropped. A long gap restarts the counting from the current frame. Call
 * reset before the first shouldSkipFrame.
 */
package com.quanorio.media.live.util;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 帧率限制器
 */
public class FrameRateLimiter {
    private static final String logTag = "VideoFrameUtil";
    private int frameCount;
    private long lastTimestamp;
    private float frameRate;
    /**
     * 允许帧比预期时间提前15ms以内
     * */
    private static final int TOLERANCE_MS = 15;

    public FrameRateLimiter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置当前时间戳和帧率
     *
     * @param fps
     * @param timestamp
     */
    public void reset(float fps, long timestamp) {
        this.frameRate = fps;
        this.lastTimestamp = timestamp;
        this.frameCount = 0;
    }

    /**
     * 根据输出的需求限制帧率，min(输入帧率,编码帧率),多余的帧丢弃
     *
     * @param timestamp
     * @return true-需要丢弃；false-不需要丢弃
     */
    public boolean shouldSkipFrame(long timestamp) {
        boolean drop = false;
        // Expected offset of the next kept frame. At 30 fps with 3 frames kept this is 100 ms.
        long tolerance = (long) ((frameCount * 1000) / frameRate);
        // With the example above, a gap of more than 133.3 ms starts a new run. A frame at 200 ms
        // resets the base to itself and is kept.
        boolean inDowntime = timestamp - lastTimestamp > (tolerance + 1000 /frameRate);
        if (inDowntime) {
            //进入空阶段,重置
            lastTimestamp = timestamp;
            frameCount = 0;
            tolerance = 0;
        }
        //如果当前时间与最后时间间的间隔小于允许的范围,丢弃
        if (timestamp - lastTimestamp < tolerance - TOLERANCE_MS) {
            drop = true;
        } else {
            ++frameCount;
        }
        return drop;
    }
}
