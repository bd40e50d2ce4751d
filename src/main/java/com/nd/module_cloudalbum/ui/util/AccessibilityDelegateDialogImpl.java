package com.nd.module_cloudalbum.ui.util;

import android.app.Dialog;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Makes a menu laid out in a dialog read by accessibility services as a dialog (the photo view's
 * more menu).
 */
public class AccessibilityDelegateDialogImpl extends View.AccessibilityDelegate {

    private final View mDialogView;

    public AccessibilityDelegateDialogImpl(View dialogView) {
        mDialogView = dialogView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (host == mDialogView) {
            info.setClassName(Dialog.class.getName());
        }
    }
}
