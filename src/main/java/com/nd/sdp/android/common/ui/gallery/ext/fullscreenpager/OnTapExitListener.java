package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;

/** A single tap on a page leaves the full-screen gallery. */
public class OnTapExitListener implements OnGestureListener<Object> {

    @Override
    public void onLongPress(@NonNull View view, Object data, int position) {
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull View view, Object data, int position) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof GalleryPager) {
                ((GalleryPager) parent).exit();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(@NonNull View view, Object data, int position) {
        return false;
    }
}
