package com.nd.hy.android.error.log;

/**
 * The play-error log of the e-learning players: where play errors are reported (the course's error
 * address) and for which app and user. Set once when the course component starts.
 */
public class ErrorLog {

    private static final ErrorLog INSTANCE = new ErrorLog();

    private String mAppId;
    private String mUploadUrl;
    private int mLevel;
    private String mUserId;
    private String mUserName;

    public static ErrorLog getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String appId, String uploadUrl, int level, String userId, String userName) {
        mAppId = appId;
        mUploadUrl = uploadUrl;
        mLevel = level;
        mUserId = userId;
        mUserName = userName;
    }

    public synchronized String getUploadUrl() {
        return mUploadUrl;
    }

    public synchronized String getUserId() {
        return mUserId;
    }
}
