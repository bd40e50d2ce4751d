/*
 * Stand-in for com.google.archivepatcher.shared.DefaultDeflateCompatibilityWindow of Google's
 * archive-patcher library, which Maven Central does not serve. This stand-in has no deflate
 * compatibility check and reports the system as not compatible, so the app takes its full
 * package download path instead of applying an archive patch.
 */
package com.google.archivepatcher.shared;

public class DefaultDeflateCompatibilityWindow {
    /**
     * @return false: archive patches are not applied with this stand-in
     */
    public boolean isCompatible() {
        return false;
    }
}
