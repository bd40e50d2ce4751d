package com.nd.android.sdp.common.photoviewpager.pojo;

/**
 * A video of the photo view pager: its address and its small and big thumbnails.
 */
public class VideoInfo extends Info {

    private static final long serialVersionUID = 1L;

    private String mVideoUrl;
    private String mThumb;
    private String mBigThumb;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getThumb() {
        return mThumb;
    }

    public String getBigThumb() {
        return mBigThumb;
    }

    @Override
    public String getUrl() {
        return mVideoUrl;
    }

    @Override
    public String getMimeType() {
        return "video/*";
    }

    /** Builds a {@link VideoInfo}. */
    public static final class Builder {

        private final VideoInfo mInfo = new VideoInfo();

        public Builder videoUrl(String url) {
            mInfo.mVideoUrl = url;
            return this;
        }

        public Builder thumb(String thumb) {
            mInfo.mThumb = thumb;
            return this;
        }

        public Builder bigthumb(String bigThumb) {
            mInfo.mBigThumb = bigThumb;
            return this;
        }

        public VideoInfo build() {
            return mInfo;
        }
    }
}
