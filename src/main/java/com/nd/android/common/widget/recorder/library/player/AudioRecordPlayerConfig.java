package com.nd.android.common.widget.recorder.library.player;

import android.content.Context;

/** What to play (a file path or address) and who is told about it. */
public class AudioRecordPlayerConfig {

    private final Context mContext;
    private final String mFilePath;
    private final SensorPlayerCallback mCallback;

    private AudioRecordPlayerConfig(Builder builder) {
        mContext = builder.mContext;
        mFilePath = builder.mFilePath;
        mCallback = builder.mCallback;
    }

    Context getContext() {
        return mContext;
    }

    String getFilePath() {
        return mFilePath;
    }

    SensorPlayerCallback getCallback() {
        return mCallback;
    }

    public static class Builder {
        private final Context mContext;
        private String mFilePath;
        private SensorPlayerCallback mCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setAudioRecordPlayerCallback(SensorPlayerCallback callback) {
            mCallback = callback;
            return this;
        }

        public Builder setFilePath(String filePath) {
            mFilePath = filePath;
            return this;
        }

        public AudioRecordPlayerConfig build() {
            return new AudioRecordPlayerConfig(this);
        }
    }
}
