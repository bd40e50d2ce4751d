package com.nd.sdp.ele.android.video.common.proxy.response;

/** The statuses the local proxy server answers with. */
public enum Status implements IStatus {
    OK(200, "OK"),
    PARTIAL_CONTENT(206, "Partial Content"),
    NOT_FOUND(404, "Not Found");

    private final int mRequestStatus;
    private final String mDescription;

    Status(int requestStatus, String description) {
        mRequestStatus = requestStatus;
        mDescription = description;
    }

    @Override
    public String getDescription() {
        return mRequestStatus + " " + mDescription;
    }

    @Override
    public int getRequestStatus() {
        return mRequestStatus;
    }
}
