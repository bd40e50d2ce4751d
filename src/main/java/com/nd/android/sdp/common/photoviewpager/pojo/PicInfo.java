package com.nd.android.sdp.common.photoviewpager.pojo;

/**
 * A picture of the photo view pager: its address.
 */
public class PicInfo extends Info {

    private static final long serialVersionUID = 1L;

    private String mUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getMimeType() {
        return "image/*";
    }

    /** Builds a {@link PicInfo}. */
    public static final class Builder {

        private final PicInfo mInfo = new PicInfo();

        public Builder url(String url) {
            mInfo.mUrl = url;
            return this;
        }

        public PicInfo build() {
            return mInfo;
        }
    }
}
