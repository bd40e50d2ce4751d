package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/** A video's length in milliseconds, 0 when it cannot be read. */
public final class VideoHelper {
    private VideoHelper() {
    }

    public static int getDuration(Context context, Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, videoUri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
