/*
 * Process-wide holder for one IJsSdkProvider. instance() creates the shared manager lazily, using
 * double-checked locking on a volatile field. The provider stays null until setJsSdkProvider is
 * called, and each later call replaces it.
 */
package com.nd.smartcan.webview.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;

public final class JsSdkManager {
    private IJsSdkProvider mJsSdkProvider;
    private static volatile JsSdkManager mManager;

    public JsSdkManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static JsSdkManager instance() {
        if (null == mManager) {
            synchronized (JsSdkManager.class) {
                if (null == mManager)
                    mManager = new JsSdkManager();
            }
        }

        return mManager;
    }

    public void setJsSdkProvider(IJsSdkProvider jsSdkHelper) {
        this.mJsSdkProvider = jsSdkHelper;
    }

    public IJsSdkProvider getJsSdkProvider() {
        return this.mJsSdkProvider;
    }

}
