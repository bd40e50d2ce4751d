package com.nd.android.sdp.common.photopicker.event;

/** Told when a dragged row of a sortable list moves from one position to the next. */
public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int newPosition);
}
