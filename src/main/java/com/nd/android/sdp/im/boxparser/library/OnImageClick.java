package com.nd.android.sdp.im.boxparser.library;

import java.util.ArrayList;

/**
 * A tap on one of the box's images: its position among the image urls.
 */
public interface OnImageClick {

    void onClick(int clickPos, ArrayList<String> imageUrls);
}
