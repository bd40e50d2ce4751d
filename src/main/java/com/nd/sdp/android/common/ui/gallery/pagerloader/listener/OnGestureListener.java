package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.support.annotation.NonNull;
import android.view.View;

/** Gestures on a gallery page: the page's view, its data and its position. */
public interface OnGestureListener<T> {

    void onLongPress(@NonNull View view, T data, int position);

    boolean onSingleTapConfirmed(@NonNull View view, T data, int position);

    boolean onDoubleTap(@NonNull View view, T data, int position);
}
