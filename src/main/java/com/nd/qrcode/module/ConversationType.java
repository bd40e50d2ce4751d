package com.nd.qrcode.module;

import android.content.Context;

/**
 * A handler that may take a scanned url before the default handling; true when it did.
 */
public interface ConversationType {
    boolean handle(Context context, String url);
}
