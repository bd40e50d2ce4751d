package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

/**
 * A page of one folder's listing, in an order ({@code OrderType} value) and direction
 * ({@code SortType} value).
 */
public class DirGetterInfo extends BaseGetterInfo {

    private final long mDirID;
    private final String mSortType;
    private final String mOrderType;

    public DirGetterInfo(long pDirID, int pPageSize, int pOffset, String pSortType, String pOrderType) {
        super(pPageSize, pOffset);
        mDirID = pDirID;
        mSortType = pSortType;
        mOrderType = pOrderType;
    }

    public long getDirID() {
        return mDirID;
    }

    public String getSortType() {
        return mSortType;
    }

    public String getOrderType() {
        return mOrderType;
    }
}
