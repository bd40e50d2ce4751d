/*
 * Infers soft keyboard opening and closing from changes in the root view's visible window height
 * on each global layout pass, and notifies the registered listeners. The constructor attaches the
 * layout listener and detach removes it.
 */
package com.nd.android.store.misc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    /**
     * In pixels; height changes of 150 or less are ignored.
     */
    final int threshold = 150;
    private int lastHeight;
    private final List<SoftKeyboardListener> listeners = new ArrayList<>();

    // 是否启用键盘事件回调
    private boolean enabled = true;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        // The first pass only records the height, since there is nothing yet to compare with.
        if (lastHeight != 0) {
            // Example: 1800 followed by 1000 gives 1800 > 1150, so opened; 1000 followed by 1800
            // gives 1150 < 1800, so closed.
            if (lastHeight > height + threshold) {
                // Opened
                int keyboardHeight = rootView.getHeight() - r.bottom;
                // The keyboard height is the part of the root view below the bottom of the visible
                // frame.
                notifyOpened(keyboardHeight);
            } else if (lastHeight + threshold < height) {
                notifyClosed();
            }
        }
        // Updated on every pass, so each change is compared only with the previous layout.
        lastHeight = height;
    }

    public void addListener(SoftKeyboardListener l) {
        listeners.add(l);
    }

    private void notifyOpened(int keyboardHeight) {
        // Listeners are skipped when enabled is false, and null entries are passed over.
        if (enabled) {
            for (SoftKeyboardListener l : listeners) {
                if (l != null) {
                    l.onSoftKeyboardOpened(keyboardHeight);
                }
            }
        }
    }

    private void notifyClosed() {
        if (enabled) {
            for (SoftKeyboardListener l : listeners) {
                if (l != null) {
                    l.onSoftKeyboardClosed();
                }
            }
        }
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
