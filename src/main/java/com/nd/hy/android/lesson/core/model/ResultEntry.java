package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * The answer of a collection (favourite) action: whether it worked, the message when not, and the
 * collection's id after collecting.
 */
public class ResultEntry implements Serializable {

    private boolean mSuccess;
    private String mMessage;
    private long mCollectionId;

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        this.mSuccess = success;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public long getCollectionId() {
        return mCollectionId;
    }

    public void setCollectionId(long collectionId) {
        this.mCollectionId = collectionId;
    }
}
