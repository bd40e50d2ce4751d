package com.nd.android.common.widget.recorder.library;

/** The settings of a press-to-talk button: time limits, file, volume update rate, callback. */
public class AudioRecordConfig {

    private final long mMaxRecordTime;
    private final long mMinRecordTime;
    private final IFileNameGenerator mPathGenerator;
    private final long mVolumeChangeDuration;
    private final IAudioRecordCallback mCallback;

    private AudioRecordConfig(Builder builder) {
        mMaxRecordTime = builder.mMaxRecordTime;
        mMinRecordTime = builder.mMinRecordTime;
        mPathGenerator = builder.mPathGenerator;
        mVolumeChangeDuration = builder.mVolumeChangeDuration;
        mCallback = builder.mCallback;
    }

    long getMaxRecordTime() {
        return mMaxRecordTime;
    }

    long getMinRecordTime() {
        return mMinRecordTime;
    }

    IFileNameGenerator getPathGenerator() {
        return mPathGenerator;
    }

    long getVolumeChangeDuration() {
        return mVolumeChangeDuration;
    }

    IAudioRecordCallback getCallback() {
        return mCallback;
    }

    public static class Builder {
        private long mMaxRecordTime = 60000L;
        private long mMinRecordTime = 1000L;
        private IFileNameGenerator mPathGenerator;
        private long mVolumeChangeDuration = 300L;
        private IAudioRecordCallback mCallback;

        public Builder setMaxRecordTime(long maxRecordTime) {
            mMaxRecordTime = maxRecordTime;
            return this;
        }

        public Builder setMinRecordTime(long minRecordTime) {
            mMinRecordTime = minRecordTime;
            return this;
        }

        public Builder setRecrodPathGenerator(IFileNameGenerator generator) {
            mPathGenerator = generator;
            return this;
        }

        public Builder setVolumeChangeDuration(long duration) {
            mVolumeChangeDuration = duration;
            return this;
        }

        public Builder setCallback(IAudioRecordCallback callback) {
            mCallback = callback;
            return this;
        }

        public AudioRecordConfig build() {
            return new AudioRecordConfig(this);
        }
    }
}
