package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.support.annotation.NonNull;
import android.view.View;

/** A gesture listener for the pages whose data is of one class (or a subclass). */
public class GestureListenerOptions<T> {

    private final Class<T> mDataClass;
    private final OnGestureListener<? super T> mListener;
    private final boolean mSingleTap;

    private GestureListenerOptions(Class<T> dataClass, OnGestureListener<? super T> listener, boolean singleTap) {
        mDataClass = dataClass;
        mListener = listener;
        mSingleTap = singleTap;
    }

    public static <T> GestureListenerOptions<T> singleTap(Class<T> dataClass, OnGestureListener<? super T> listener) {
        return new GestureListenerOptions<>(dataClass, listener, true);
    }

    public static <T> GestureListenerOptions<T> longPress(Class<T> dataClass, final OnLongPressedListener<T> listener) {
        return new GestureListenerOptions<>(dataClass, new OnGestureListener<T>() {
            @Override
            public void onLongPress(@NonNull View view, T data, int position) {
                listener.onLongPress(view, data, position);
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull View view, T data, int position) {
                return false;
            }

            @Override
            public boolean onDoubleTap(@NonNull View view, T data, int position) {
                return false;
            }
        }, false);
    }

    /** Hands a single tap on the page to the listener; false when it is not for this data. */
    public boolean dispatchSingleTap(View view, Object data, int position) {
        return mSingleTap && mDataClass.isInstance(data)
                && mListener.onSingleTapConfirmed(view, mDataClass.cast(data), position);
    }

    /** Hands a long press on the page to the listener; false when it is not for this data. */
    public boolean dispatchLongPress(View view, Object data, int position) {
        if (mSingleTap || !mDataClass.isInstance(data)) {
            return false;
        }
        mListener.onLongPress(view, mDataClass.cast(data), position);
        return true;
    }
}
