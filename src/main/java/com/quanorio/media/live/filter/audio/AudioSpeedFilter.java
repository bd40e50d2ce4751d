/*
 * Changes audio playback speed through an AVFilter wired to this filter's source pin; frames with
 * no buffer, or any frame while speed is exactly 1.0f, pass through unchanged.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.buffer.AudioBufFrame;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AudioSpeedFilter extends AudioFilterBase {
    private AVFilter filter;
    private float speed = 1.0f;
    
    public AudioSpeedFilter() {
        filter = new AVFilter();
        // Processed audio is not returned by doFilter; the AVFilter holds this filter's source pin
        // as its pipeline.
        filter.pipeline = getSrcPin();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 配置音频参数
     */
    public void config() {
        filter.reconfigure();
    }
    
    /**
     * 配置音频参数
     * 
     * @param fmt 音频数据格式
     */
	public void config(AudioBufFormat fmt) {
	    filter.setFormat(fmt);
	}
	
	/**
	 * 开始转换音频速率的处理
	 */
	public void start() {
	    filter.resume();
	}
	
	/**
	 * 停止转换音频速率的处理
	 */
	public void stop() {
	    filter.pause();
	}
	
	/**
	 * 设置音频播放速率
	 * 
	 * @param speed 速率
	 */
	public void setSpeed(float speed) {
	    // Speed is cached so doFilter can bypass the AVFilter when it equals 1.0f exactly.
	    this.speed = speed;
	    filter.setSpeed(speed);
	}
	
	@Override
	protected AudioBufFormat doFormatChanged(AudioBufFormat fmt) {
	    config(fmt);
	    return fmt;
	}
	
	@Override
	protected AudioBufFrame doFilter(AudioBufFrame in) {
	    AudioBufFrame out = in;
	    if(in.buf != null && speed != 1.0f) {
	        filter.processAudio(in.buf, in.pts);
	        // Returning null means this filter emits nothing for the frame from doFilter.
	        out = null;
	    }
	    return out;
	}
	
	@Override
	protected void doRelease() {
	    // The null check lets release run twice; afterwards config, start, stop or setSpeed throw
	    // NullPointerException.
	    if(filter != null) {
	        filter.release();
	        filter = null;
	    }
	}
}
