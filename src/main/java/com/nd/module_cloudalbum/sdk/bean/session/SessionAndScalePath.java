package com.nd.module_cloudalbum.sdk.bean.session;

/**
 * An upload session with the scaled copy of the photo to upload in it (empty when the photo goes up as
 * it is).
 */
public class SessionAndScalePath {

    private final Session mSession;
    private final String mScaleImagePath;

    public SessionAndScalePath(Session session, String scaleImagePath) {
        mSession = session;
        mScaleImagePath = scaleImagePath;
    }

    public Session getSession() {
        return mSession;
    }

    public String getScaleImagePath() {
        return mScaleImagePath;
    }
}
