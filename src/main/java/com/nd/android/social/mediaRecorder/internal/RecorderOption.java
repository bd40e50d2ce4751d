package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * Options of a video recording: the video size, the longest and shortest duration (seconds) and
 * where the video and its thumbnail are written (the app's cache folder when not set).
 */
public class RecorderOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int mVideoWidth;
    private final int mVideoHeight;
    private int mMaxVideoDuration = 60;
    private int mMinVideoDuration = 3;
    private boolean mIsExactly = true;
    private String mVideoOutputPath;
    private String mVideoThumbPath;

    public RecorderOption(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    /** Both sides must be positive. */
    public boolean checkIsValidSize() {
        return mVideoWidth > 0 && mVideoHeight > 0;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getMaxVideoDuration() {
        return mMaxVideoDuration;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        mMaxVideoDuration = maxVideoDuration;
    }

    public int getMinVideoDuration() {
        return mMinVideoDuration;
    }

    public void setMinVideoDuration(int minVideoDuration) {
        mMinVideoDuration = minVideoDuration;
    }

    /** Whether the recorded picture is cut to exactly the asked size. */
    public boolean isExactly() {
        return mIsExactly;
    }

    public void setIsExactly(boolean isExactly) {
        mIsExactly = isExactly;
    }

    public void setVideoOutputPath(String videoOutputPath) {
        mVideoOutputPath = videoOutputPath;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        mVideoThumbPath = videoThumbPath;
    }

    /** The file a new recording is written to: the set path, else a new file in the cache. */
    public String getVideoOutputPath(Context context) {
        if (!TextUtils.isEmpty(mVideoOutputPath)) {
            return mVideoOutputPath;
        }
        return new File(folder(context), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /** The file the thumbnail is written to: the set path, else a new file in the cache. */
    public String getVideoThumbPath(Context context) {
        if (!TextUtils.isEmpty(mVideoThumbPath)) {
            return mVideoThumbPath;
        }
        return new File(folder(context), "thumb_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    private static File folder(Context context) {
        File dir = new File(context.getCacheDir(), "mediaRecorder");
        dir.mkdirs();
        return dir;
    }
}
