/*
 * Abstract base for outgoing packets that holds retry bookkeeping: send start time, retry count,
 * timeout in milliseconds, retry limit, and whether a server reply is expected. Subclasses tune
 * these through the two-argument constructor or by assigning the protected fields. The retry count
 * grows only through incrementRetryTimes and is exposed alongside the limit.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.net.packet.HeartbeatPacket;
import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseSendPacket implements OutgoingPacket {

	public static final String EXTRA_MGC_REPLACE_CONTENT = "EXTRA_MGC_REPLACE_CONTENT";
	
	/** 离开发送队列，开始发送的时间 */
	protected long mLocalSendTime = 0;

	/** 已经重试的次数 */	
	@Expose
	@SerializedName("retry_times")
	protected int mRetryTimes = 0;	
	
	/** 超时时间（超过后如果没有返回将重发消息） */
	protected int mOverTimeSpan = 60 * 1000;

	/** 最多重发次数 */
	protected int mMaxRetryTimes = 1;

	
	/** 是否需要服务器应答(有的包很重要，需要等待应答，以确认发送成功) */
	protected boolean mNeedAck = true;
	
	/**
	 * Keeps the field defaults: a 60000 ms timeout, a limit of 1 retry and a server reply
	 * expected.
	 */
	public BaseSendPacket() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * @param timeOutSpan	超时时间（超过后如果没有返回将重发消息） (单位：秒)
	 * @param maxRetryTimes	最多重发次数
	 */
	public BaseSendPacket(int timeOutSpan, int maxRetryTimes){
		// Both arguments must be positive. For example, (60, 1) gives a 60000 ms timeout and a
		// limit of one resend.
		if (timeOutSpan <= 0 || maxRetryTimes <= 0) {
			throw new IllegalArgumentException("Params must be positive.");
		}
		// Converts seconds to milliseconds in int arithmetic, so any value above 2147483 seconds
		// overflows.
		mOverTimeSpan = timeOutSpan * 1000;
		mMaxRetryTimes = maxRetryTimes;
	}
	
	/**
	 * Only stored here; the base class does not read it back.
	 */
	public void setLocalSendTime(long localSendTime)
	{
		mLocalSendTime = localSendTime;
	}
	
	public int getRetryTimes(){
		return mRetryTimes;
	}
	
	public int getMaxRetryTimes() {
		return mMaxRetryTimes;
	}
	public boolean isNeedAck() {
		return this.mNeedAck;
	}
	
	/**
	 * 增加重发次数
	 */
	public void incrementRetryTimes() {
		// Increments without comparing against mMaxRetryTimes.
		mRetryTimes ++;
	}
	
	/**
	 * Returns false here, so no heartbeat counts as this packet's response unless a subclass
	 * overrides the method.
	 */
	public boolean isMyResponse(HeartbeatPacket packet) {
		return false;
	}

}
