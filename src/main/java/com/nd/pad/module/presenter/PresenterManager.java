package com.nd.pad.module.presenter;

/**
 * The native presenters an H5 module page asks the bridge for. Where they are looked for: only
 * in the app's assets once {@link #setScanAssetsOnly(boolean)} says so (the exercise master
 * container does).
 */
public class PresenterManager {

    private static volatile boolean sScanAssetsOnly;

    public static void setScanAssetsOnly(boolean scanAssetsOnly) {
        sScanAssetsOnly = scanAssetsOnly;
    }
}
