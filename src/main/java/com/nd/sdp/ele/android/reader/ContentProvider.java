package com.nd.sdp.ele.android.reader;

import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;

/** Loads the document a {@link ReaderPlayer} opens and hands it to the listener. */
public abstract class ContentProvider {
    public abstract void load(OnDocLoadingListener listener);
}
