package com.nd.smartcan.appfactory.delegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the certificates handed to the app factory, by name.
 */
public final class AppICerManager {
    private static final AppICerManager INSTANCE = new AppICerManager();

    private final Map<String, IAppCertificate> mCertificates = new HashMap<>();

    private AppICerManager() {
    }

    public static AppICerManager instance() {
        return INSTANCE;
    }

    public synchronized void setICertificate(String name, IAppCertificate certificate) {
        mCertificates.put(name, certificate);
    }

    /**
     * @return the certificate set under the name, or null
     */
    public synchronized IAppCertificate getICertificate(String name) {
        return mCertificates.get(name);
    }
}
