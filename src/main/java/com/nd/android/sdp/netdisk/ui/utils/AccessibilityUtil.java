package com.nd.android.sdp.netdisk.ui.utils;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Tells the screen reader that a net disk dialog or popup menu has come up (its root's window
 * changed), so it reads it out.
 */
public final class AccessibilityUtil {

    private AccessibilityUtil() {
    }

    public static void sendAccessibilityEvent(View root) {
        if (root != null) {
            root.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
    }
}
