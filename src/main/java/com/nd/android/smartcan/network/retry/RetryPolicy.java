package com.nd.android.smartcan.network.retry;

import android.os.SystemClock;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * A retry policy for a Request.
 *
 */
public class RetryPolicy implements Cloneable {

    /**
     * Shared mutable instance: setters or retry() on it change it for every user, so clone before
     * use.
     */
    public static RetryPolicy NONE = new RetryPolicy(0, 0);

    /** 当前重试次数 */
    private int mCurrentRetryCount;

    /** 最多重试次数 */
    private int mMaxNumRetries;

    /** 单次重试等待时间 */
    private int mRetryWaitTime;

    /**
     * Constructs a new retry policy.
     * @param maxNumRetries 最大重试次数
     * @param retryWaitTime 单次重试等待时间
     */
    public RetryPolicy(int maxNumRetries, int retryWaitTime) { 
        mMaxNumRetries = maxNumRetries;
        mRetryWaitTime = retryWaitTime;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
    }

    public int getWaitTime() {
        return mRetryWaitTime;
    }

    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }
    
    /**
     * 设置最大重试次数
     * @param maxNumRetries 最大重试次数
     */
    public void setMaxNumRetries(int maxNumRetries) {
    	mMaxNumRetries = maxNumRetries;
    }
    
    /**
     * 设置单次重试等待时间
     * @param retryWaitTime 单次重试等待时间
     */
    public void setRetryWaitTime(int retryWaitTime) {
    	mRetryWaitTime = retryWaitTime;
    }
    
    /**
     * Prepares for the next retry by incrementing the current count and
     * waiting for the retry wait time.
     * @throws PerformException The exception that was encountered in the last
     *         attempt, if no attempts remain
     */
    public void retry(PerformException ioe) throws PerformException {
        // Counted before the check, so with maxNumRetries 2 the calls run 1 and 2 sleep and call 3
        // throws.
        mCurrentRetryCount++;
        if (!hasAttemptRemaining()) {
            // Rethrows the caller's exception unchanged once the limit is passed.
            throw ioe;
        }
        if (mRetryWaitTime > 0) {
        	// Blocks the calling thread for the wait time in milliseconds; a value of 0 or less
        	// skips the wait.
        	SystemClock.sleep(mRetryWaitTime);
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // Uses <=, so maxNumRetries 0 (as in NONE) throws on the first retry() call.
        return mCurrentRetryCount <= mMaxNumRetries;
    }

    @Override
    public RetryPolicy clone() {
        RetryPolicy retryPolicy;
        
        try{
        	retryPolicy = (RetryPolicy)super.clone();
        } catch (CloneNotSupportedException e) {
        	// Never reached in practice, since this class implements Cloneable.
        	retryPolicy = new RetryPolicy(mMaxNumRetries, mRetryWaitTime);
        }
        
        return retryPolicy;
    }
}
