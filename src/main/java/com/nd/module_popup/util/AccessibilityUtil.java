package com.nd.module_popup.util;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility helpers of the common popup: announce a text, move the accessibility focus to a
 * view (after a delay), send a view's event.
 */
public final class AccessibilityUtil {

    private AccessibilityUtil() {
    }

    public static void announceForAccessibility(final View view, final CharSequence text, long delayMillis) {
        if (view == null) {
            return;
        }
        view.postDelayed(() -> view.announceForAccessibility(text), delayMillis);
    }

    public static void requestAccessibilityFocus(View view) {
        requestAccessibilityFocus(view, 0L);
    }

    public static void requestAccessibilityFocus(final View view, long delayMillis) {
        if (view == null) {
            return;
        }
        view.postDelayed(() -> view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null), delayMillis);
    }

    public static void sendAccessibilityEvent(View view) {
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
