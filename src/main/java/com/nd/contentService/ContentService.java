package com.nd.contentService;

import android.content.Context;
import android.os.Handler;

import com.nd.smartcan.content.CsManager;

/** The content service (files by dentry id) as the modules start it: its addresses are read in the background. */
public final class ContentService {

    public static final ContentService instance = new ContentService();

    private volatile boolean mInitialized;

    private ContentService() {
    }

    /** Gets the content service ready for the dentry (file) requests, once. */
    public synchronized void initDentry(Handler uiHandler, Context context) {
        if (!mInitialized) {
            mInitialized = true;
            CsManager.initializeByAsyn();
        }
    }
}
