package com.nd.sdp.userinfoview.group;

/**
 * Told the measured size of a group view once its data is filled, each time the size changes.
 */
public interface IUIVGMeasureListener {

    void gvMeasureComplete(UIVGMeasureResult result);
}
