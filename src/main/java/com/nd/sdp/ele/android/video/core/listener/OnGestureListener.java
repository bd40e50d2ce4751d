package com.nd.sdp.ele.android.video.core.listener;

import android.view.MotionEvent;

/** Plugins that follow the gestures on the picture; the tap and scroll answer whether they used it. */
public interface OnGestureListener {
    void onGestureStart(MotionEvent e);

    boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onGestureSingleTab(MotionEvent e);

    void onGestureEnd(MotionEvent e);
}
