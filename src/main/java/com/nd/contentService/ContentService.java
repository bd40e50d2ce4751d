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

    /** The download address of a file of the content service by its dentry id. */
    public String getDownloadFileUrl(String dentryId) {
        return CsManager.getDownCsUrlByRangeDen(dentryId);
    }

    /**
     * The content service's image size that serves the size asked for: the smallest one not below
     * it (the largest for a bigger size), none for no size.
     */
    public CsManager.CS_FILE_SIZE getImageSizeEnum(int size) {
        if (size <= 0) {
            return null;
        }
        CsManager.CS_FILE_SIZE[] sizes = CsManager.CS_FILE_SIZE.values();
        for (CsManager.CS_FILE_SIZE s : sizes) {
            if (s.getSize() >= size) {
                return s;
            }
        }
        return sizes[sizes.length - 1];
    }
}
