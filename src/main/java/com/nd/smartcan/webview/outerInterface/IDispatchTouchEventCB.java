package com.nd.smartcan.webview.outerInterface;

import android.view.MotionEvent;

/**
 * Sees every touch event after the web view has dispatched it.
 */
public interface IDispatchTouchEventCB {
    /**
     * @param isDispatchConsumed what the web view's own dispatch returned
     * @return whether the event is consumed
     */
    boolean dispatchTouchEvent(MotionEvent ev, boolean isDispatchConsumed);
}
