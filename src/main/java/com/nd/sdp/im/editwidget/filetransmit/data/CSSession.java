package com.nd.sdp.im.editwidget.filetransmit.data;

/**
 * A content-service upload session: the session id, the remote folder path it may write to
 * (whose first segment names the service) and its expiry time.
 */
public class CSSession {
    private String session;
    private String path;
    private long expireAt;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }
}
