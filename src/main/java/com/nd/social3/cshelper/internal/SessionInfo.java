package com.nd.social3.cshelper.internal;

/**
 * A content-service session kept for a component: the session, the path it is valid for and when
 * it expires (milliseconds).
 */
public class SessionInfo {

    private String mSession;
    private String mPath;
    private long mExpireAt;

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        mSession = session;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public long getExpireAt() {
        return mExpireAt;
    }

    public void setExpireAt(long expireAt) {
        mExpireAt = expireAt;
    }

    /** Whether the session is still valid at the given time. */
    public boolean isValid(long now) {
        return mSession != null && now < mExpireAt;
    }
}
