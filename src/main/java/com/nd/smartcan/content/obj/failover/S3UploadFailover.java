/*
 * Failover policy for S3 uploads that carries only a counter: the counter is the failover info
 * passed to the executor, and each failover raises it until it reaches 2.
 */
package com.nd.smartcan.content.obj.failover;

import com.nd.sdp.imapp.fix.ImAppFix;

public class S3UploadFailover<T, R> extends Failover<T, R> {

    private static final int FAILOVER_MAX_TIMES = 2;        // 最大failover次数
    private int mFailoverTimes;                         // 本次上传已经failover了的次数

    public S3UploadFailover(int startTime) {
        this(startTime, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public S3UploadFailover(int startTime, IExecutor<T, R> executor) {
        super(executor);
        mFailoverTimes = startTime;
    }

    @Override
    public void onFailover() {
        if (mFailoverTimes < FAILOVER_MAX_TIMES) {
            mFailoverTimes++;
        }
    }

    @Override
    public Object getFailoverInfo() {
        return mFailoverTimes;
    }

    @Override
    boolean canFailover() {
        // Example starting at 0: attempts run with info 0, 1 and 2, then the third failure is
        // thrown; starting at 2 or more allows no failover.
        return mFailoverTimes < FAILOVER_MAX_TIMES;
    }
}
