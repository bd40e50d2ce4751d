package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content item kept as a file in the content service: its dentry, size and md5.
 */
public abstract class BaseFileContent extends BaseAlarmContent {

    @JsonProperty("src")
    protected String mSrcDentryID;

    @JsonProperty("size")
    protected long mFileSize;

    @JsonProperty("md5")
    protected String mMD5;

    protected BaseFileContent(String pType) {
        super(pType);
    }

    public String getSrcDentryID() {
        return mSrcDentryID;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getMD5() {
        return mMD5;
    }
}
