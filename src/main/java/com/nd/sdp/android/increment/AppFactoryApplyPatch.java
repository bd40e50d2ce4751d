package com.nd.sdp.android.increment;

/**
 * Applies an xdelta3 incremental update package with the native library
 * "IncrementalUpdatesAppFactoryXdelta3". Callers load the library first
 * ({@code System.loadLibrary}) and call this only when it loaded.
 */
public final class AppFactoryApplyPatch {
    private AppFactoryApplyPatch() {
    }

    /**
     * Writes the new apk made from the old apk and the patch.
     *
     * @throws Exception when the patch can't be applied
     */
    public static native void applyPatch(String oldApkPath, String patchPath, String newApkPath)
            throws Exception;
}
