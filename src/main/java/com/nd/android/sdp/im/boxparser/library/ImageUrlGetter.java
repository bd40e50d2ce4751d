package com.nd.android.sdp.im.boxparser.library;

/**
 * Turns an image's src in the box (a content-service dentry id or a url) into the url to load,
 * and names its placeholder.
 */
public interface ImageUrlGetter {

    String getImageUrl(String src, int requestSize);

    /** The placeholder drawable of the image; 0 for the config's default. */
    int getDefaultImg(String src);
}
