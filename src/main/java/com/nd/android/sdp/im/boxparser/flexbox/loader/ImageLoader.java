package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.widget.ImageView;

/**
 * Host-supplied image loading, letting the parser stay independent of any image library.
 */
public interface ImageLoader {
    /**
     * load image
     * @param imageView will set bitmap
     * @param imageSource bitmap source
     */
    void loadImgSrc(ImageView imageView, String imageSource);

    /**
     * img on click
     * @param imageView
     * @param value need value
     */
    void onImgClick(ImageView imageView, String value);

}
