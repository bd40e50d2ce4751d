package com.nd.sdp.android.common.ui.avatar.urlfactory;

/**
 * Makes the address of an avatar image.
 */
public interface UrlFactory {

    /**
     * The address of the avatar of the given id at (about) the given size in pixels.
     */
    String getUrl(String uid, int size);

    /**
     * Names the factory (part of the avatar cache key).
     */
    String getId();
}
