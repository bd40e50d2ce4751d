package com.nd.sdp.userinfoview.group;

/**
 * Measured size of a group view, in pixels.
 */
public class UIVGMeasureResult {

    private int mHeight = -1;
    private int mWidth = -1;

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public String toString() {
        return "UIVGMeasureResult{height=" + mHeight + ", width=" + mWidth + "}";
    }
}
