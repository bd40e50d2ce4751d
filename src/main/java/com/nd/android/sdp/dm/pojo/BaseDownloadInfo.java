package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.provider.downloads.DownloadCursor;
import com.nd.android.sdp.dm.state.State;

/**
 * The plain download record: the row's values as they are.
 */
public class BaseDownloadInfo implements IDownloadInfo {

    private String mUrl;
    private String mFilePath;
    private String mMd5;
    private State mState;
    private long mCurrentSize;
    private long mTotalSize;
    private int mHttpState;
    private int mErrorCode;
    private String mErrorMsg;

    public BaseDownloadInfo() {
    }

    @Override
    public void setData(DownloadCursor cursor) {
        mUrl = cursor.getUrl();
        mFilePath = cursor.getFilepath();
        mMd5 = cursor.getMd5();
        Integer state = cursor.getState();
        mState = state == null ? null : State.fromInt(state);
        mCurrentSize = valueOf(cursor.getCurrentSize());
        mTotalSize = valueOf(cursor.getTotalSize());
        Integer http = cursor.getHttp();
        mHttpState = http == null ? 0 : http;
        Integer errorCode = cursor.getErrorCode();
        mErrorCode = errorCode == null ? 0 : errorCode;
        mErrorMsg = cursor.getErrorMsg();
    }

    private static long valueOf(Long value) {
        return value == null ? 0 : value;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public long getCurrentSize() {
        return mCurrentSize;
    }

    @Override
    public long getTotalSize() {
        return mTotalSize;
    }

    @Override
    public int getHttpState() {
        return mHttpState;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }
}
