package com.nd.hy.android.cs.wrap.model;

/**
 * A photo upload to the content service: its state (1 while uploading).
 */
public class UploadTask {

    private int state;

    public int getState() {
        return state;
    }
}
