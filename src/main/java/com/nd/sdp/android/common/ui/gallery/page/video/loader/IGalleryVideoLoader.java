package com.nd.sdp.android.common.ui.gallery.page.video.loader;

/** Fetching a video for playing. */
public interface IGalleryVideoLoader {

    /** The fetch's progress. */
    interface Callback {

        void onProgress(long current, long total);
    }
}
