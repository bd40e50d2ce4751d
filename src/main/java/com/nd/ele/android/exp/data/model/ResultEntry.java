package com.nd.ele.android.exp.data.model;

/**
 * The collection component's answer to a collect or delete: whether it succeeded, the collection's
 * id and its message.
 */
public class ResultEntry {

    private boolean success;
    private long collectionId;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success != null && success;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId == null ? 0 : collectionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
