package com.nd.android.sdp.netdisk.ui.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The accessibility delegate of a net disk dialog's or popup menu's root: the screen reader takes
 * it as a dialog, and a window change announces the root's items.
 */
public class AccessibilityDelegateDialogImpl extends View.AccessibilityDelegate {

    private final ViewGroup mRoot;

    public AccessibilityDelegateDialogImpl(ViewGroup root) {
        mRoot = root;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(android.app.Dialog.class.getName());
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            for (int i = 0; i < mRoot.getChildCount(); i++) {
                View child = mRoot.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getContentDescription() != null) {
                    event.getText().add(child.getContentDescription());
                }
            }
        }
    }
}
