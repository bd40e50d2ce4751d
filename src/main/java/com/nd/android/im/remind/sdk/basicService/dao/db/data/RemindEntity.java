package com.nd.android.im.remind.sdk.basicService.dao.db.data;

/**
 * A remind as the local database keeps it: the columns it is looked up by and the remind's data
 * as JSON.
 */
public class RemindEntity {

    private String mRemindID;
    private String mBizCode;
    private long mSender;
    /**
     * The receivers' uids, each between commas (",1,2,"), so that one can be found with LIKE.
     */
    private String mReceivers;
    private String mData;

    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(String pRemindID) {
        mRemindID = pRemindID;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    public long getSender() {
        return mSender;
    }

    public void setSender(long pSender) {
        mSender = pSender;
    }

    public String getReceivers() {
        return mReceivers;
    }

    public void setReceivers(String pReceivers) {
        mReceivers = pReceivers;
    }

    public String getData() {
        return mData;
    }

    public void setData(String pData) {
        mData = pData;
    }
}
