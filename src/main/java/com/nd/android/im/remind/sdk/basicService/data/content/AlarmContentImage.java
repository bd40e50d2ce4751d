package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An image of a remind.
 */
public class AlarmContentImage extends BaseFileContent {

    @JsonProperty("width")
    private int mWidth;

    @JsonProperty("height")
    private int mHeight;

    @JsonProperty("alt")
    private String mAlt;

    public AlarmContentImage() {
        super("image");
    }

    public AlarmContentImage(String pMime, String pMD5, String pSrcDentryID, long pFileSize, int pWidth,
                             int pHeight, String pAlt) {
        super("image");
        mMime = pMime;
        mMD5 = pMD5;
        mSrcDentryID = pSrcDentryID;
        mFileSize = pFileSize;
        mWidth = pWidth;
        mHeight = pHeight;
        mAlt = pAlt;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getAlt() {
        return mAlt;
    }
}
