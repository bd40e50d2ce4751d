package com.nd.sdp.android.common.ui.gallery.pagerloader.utils;

/** Argument checks of the gallery's models. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
