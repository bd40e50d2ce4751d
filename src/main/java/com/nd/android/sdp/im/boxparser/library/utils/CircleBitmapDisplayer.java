package com.nd.android.sdp.im.boxparser.library.utils;

/**
 * Shows a loaded image clipped to a circle (the image loader's own circle displayer).
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
