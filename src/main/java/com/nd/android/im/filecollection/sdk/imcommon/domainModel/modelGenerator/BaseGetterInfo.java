package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

/**
 * Which page a getter gets: its size and where it starts.
 */
public class BaseGetterInfo {

    protected final int mPageSize;
    protected final int mOffset;

    public BaseGetterInfo(int pPageSize, int pOffset) {
        mPageSize = pPageSize;
        mOffset = pOffset;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getOffset() {
        return mOffset;
    }
}
