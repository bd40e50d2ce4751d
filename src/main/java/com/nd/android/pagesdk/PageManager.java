package com.nd.android.pagesdk;

import android.content.Context;

/**
 * The page service's address, set by the components that use pages (the service addresses end
 * with "/").
 */
public final class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private volatile String mBaseUrl = "";

    private PageManager() {
    }

    public static PageManager getInstance() {
        return INSTANCE;
    }

    /** Sets the page service address (null leaves it as it was). */
    public void iniConfig(Context context, String baseUrl) {
        if (baseUrl != null) {
            mBaseUrl = baseUrl;
        }
    }

    /** The page service address ("" before it is set). */
    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** The address of users' page headers (followed by the uid). */
    public String getPageHeadUrl() {
        return mBaseUrl + "users/";
    }
}
