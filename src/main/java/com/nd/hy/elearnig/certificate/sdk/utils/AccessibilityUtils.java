package com.nd.hy.elearnig.certificate.sdk.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Screen reader help: a view read out as another kind of control (e.g. as a button).
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static void changeAccessibilityType(View view, final String className) {
        if (view == null) {
            return;
        }
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }
}
