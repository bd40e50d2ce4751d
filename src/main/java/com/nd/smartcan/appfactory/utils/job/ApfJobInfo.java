package com.nd.smartcan.appfactory.utils.job;

import android.content.ComponentName;

/**
 * A background job of the app: which JobService runs it and under which conditions.
 */
public class ApfJobInfo {
    private final int mJobId;
    private final ComponentName mService;
    private final boolean mRequiresDeviceIdle;
    private final int mRequiredNetworkType;
    private final long mOverrideDeadline;

    private ApfJobInfo(Builder builder) {
        mJobId = builder.mJobId;
        mService = builder.mService;
        mRequiresDeviceIdle = builder.mRequiresDeviceIdle;
        mRequiredNetworkType = builder.mRequiredNetworkType;
        mOverrideDeadline = builder.mOverrideDeadline;
    }

    public int getJobId() {
        return mJobId;
    }

    public ComponentName getService() {
        return mService;
    }

    public boolean isRequiresDeviceIdle() {
        return mRequiresDeviceIdle;
    }

    /**
     * @return a JobInfo network type (0 none, 1 any, 2 unmetered, 3 not roaming ...)
     */
    public int getRequiredNetworkType() {
        return mRequiredNetworkType;
    }

    /**
     * @return the longest wait before the job runs in ms, -1 for none
     */
    public long getOverrideDeadline() {
        return mOverrideDeadline;
    }

    public static class Builder {
        private final int mJobId;
        private final ComponentName mService;
        private boolean mRequiresDeviceIdle;
        private int mRequiredNetworkType;
        private long mOverrideDeadline = -1;

        public Builder(int jobId, ComponentName service) {
            mJobId = jobId;
            mService = service;
        }

        public Builder setRequiresDeviceIdle(boolean requiresDeviceIdle) {
            mRequiresDeviceIdle = requiresDeviceIdle;
            return this;
        }

        public Builder setRequiredNetworkType(int networkType) {
            mRequiredNetworkType = networkType;
            return this;
        }

        public Builder setOverrideDeadline(long maxExecutionDelayMillis) {
            mOverrideDeadline = maxExecutionDelayMillis;
            return this;
        }

        public ApfJobInfo build() {
            return new ApfJobInfo(this);
        }
    }
}
