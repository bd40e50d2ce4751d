package com.nd.android.sdp.dm.options;

import android.content.Context;

/**
 * What opening a downloaded file does (from the download's notification).
 */
public interface OpenAction {

    void open(Context pContext, String pFilePath);
}
