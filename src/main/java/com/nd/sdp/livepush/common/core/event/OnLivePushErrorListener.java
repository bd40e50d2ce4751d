package com.nd.sdp.livepush.common.core.event;

import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * Listener of the live push kit.
 */
public interface OnLivePushErrorListener {
    void onError(BaseError error);
}
