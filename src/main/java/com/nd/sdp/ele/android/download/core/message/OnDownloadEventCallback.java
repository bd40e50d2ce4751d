package com.nd.sdp.ele.android.download.core.message;

import android.os.Bundle;

/**
 * Receives download events as the service sends them (read them with EventDispatcher's getters).
 */
public interface OnDownloadEventCallback {

    void onDownloadEvent(Bundle data);
}
