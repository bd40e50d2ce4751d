/*
 * Serializable holder for a recorded video's file and thumbnail paths, size, duration and
 * dimensions. It travels between the caller and the recorder screen as an intent extra. Each field
 * is a plain get/set pair with no validation, and getLogString renders most of them as one line
 * for logging.
 */
package com.nd.android.social.mediaRecorder.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    /**
     * Fixed version ID for Java serialization, which the object goes through when it is put into
     * an Intent as a Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The plain path and its URI form are stored separately. No setter derives one from the other,
     * so both must be set where both are needed.
     */
    private String mVideoFilePath;
    private String mVideoFilePathUri;
    private String mVideoThumbImgPath;
    private String mVideoThumbImgPathUri;
    private long mVideoSize;//文件大小
    private int mVideoDuration;//视频时长
    /**
     * Width and height stay 0 until set, so an unfilled instance reports 0 by 0.
     */
    private int mWidth;
    private int mHeight;

    public VideoInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getVideoFilePath() {
        return mVideoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        mVideoFilePath = videoFilePath;
    }

    public String getVideoThumbImgPath() {
        return mVideoThumbImgPath;
    }

    public void setVideoThumbImgPath(String videoThumbImgPath) {
        mVideoThumbImgPath = videoThumbImgPath;
    }

    public long getVideoSize() {
        return mVideoSize;
    }

    public void setVideoSize(long videoSize) {
        mVideoSize = videoSize;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        mVideoDuration = videoDuration;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public String getVideoFilePathUri() {
        return mVideoFilePathUri;
    }

    public void setVideoFilePathUri(String mVideoFilePathUri) {
        this.mVideoFilePathUri = mVideoFilePathUri;
    }

    public String getVideoThumbImgPathUri() {
        return mVideoThumbImgPathUri;
    }

    public void setVideoThumbImgPathUri(String mVideoThumbImgPathUri) {
        this.mVideoThumbImgPathUri = mVideoThumbImgPathUri;
    }

    /**
     * Leaves out the two URI fields, and unset paths print as null. For example, a fresh instance
     * gives [VideoFilePath]=null … [Width]=0 [Height]=0.
     */
    public String getLogString(){
        StringBuilder sb = new StringBuilder();
        sb.append("[VideoFilePath]=").append(mVideoFilePath).append("  [VideoThumbImgPath]=").append(mVideoThumbImgPath)
          .append("  [VideoSize]=").append(mVideoSize).append("  [VideoDuration]=").append(mVideoDuration).append("  [Width]=")
          .append(mWidth).append("  [Height]=").append(mHeight);
        return sb.toString();
    }
}
