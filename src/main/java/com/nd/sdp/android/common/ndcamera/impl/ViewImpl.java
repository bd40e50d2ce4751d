/*
 * A widget that supplies its View and can rotate it between two angles.
 */
package com.nd.sdp.android.common.ndcamera.impl;

import android.view.View;

public interface ViewImpl {
    View getView();

    void rotateView(float fromDegress, float toDegress);
}
