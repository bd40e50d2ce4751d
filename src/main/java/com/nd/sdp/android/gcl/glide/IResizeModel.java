package com.nd.sdp.android.gcl.glide;

/**
 * An image address that can ask the server for the size the view needs.
 */
public interface IResizeModel {

    /**
     * The address of the image at the given size (pixels).
     */
    String buildUrl(int width, int height);
}
