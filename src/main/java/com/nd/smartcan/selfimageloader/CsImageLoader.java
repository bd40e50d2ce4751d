package com.nd.smartcan.selfimageloader;

/**
 * The image loader of the content service: holds the manager that turns content-service references
 * into addresses (set by the content component).
 */
public final class CsImageLoader {
    private static final CsImageLoader INSTANCE = new CsImageLoader();

    private volatile ICsManagerImpl mCsManager = new ICsManagerImpl();

    private CsImageLoader() {
    }

    public static CsImageLoader getInstance() {
        return INSTANCE;
    }

    public void setICsManager(ICsManagerImpl csManager) {
        if (csManager != null) {
            mCsManager = csManager;
        }
    }

    public ICsManagerImpl getICsManager() {
        return mCsManager;
    }

    /**
     * The download address of a content-service image reference.
     */
    public String getUrl(String reference) {
        return mCsManager.getUrl(reference);
    }
}
