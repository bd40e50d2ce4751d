package com.nd.sdp.ele.android.reader.core.listener;

import com.nd.sdp.ele.android.reader.core.model.Document;

/** Loading a document: started, loaded, or failed. */
public interface OnDocLoadingListener {
    void onDocLoadingStart();

    void onDocLoadingComplete(Document document);

    void onDocLoadingFailed(Exception e);
}
