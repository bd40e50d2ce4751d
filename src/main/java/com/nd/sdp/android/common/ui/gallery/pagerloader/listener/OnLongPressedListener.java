package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.view.View;

/** A long press on a gallery page. */
public interface OnLongPressedListener<T> {

    void onLongPress(View view, T data, int position);
}
