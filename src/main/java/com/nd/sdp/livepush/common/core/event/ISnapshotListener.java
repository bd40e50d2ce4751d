package com.nd.sdp.livepush.common.core.event;

import android.graphics.Bitmap;

/**
 * Listener of the live push kit.
 */
public interface ISnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
