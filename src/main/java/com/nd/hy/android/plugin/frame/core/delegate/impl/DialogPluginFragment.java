/*
 * Dialog plugin fragment that, once its view exists, rewrites the layout parameters of the frame
 * holding it from its PluginEntry: size, margins and gravity. Left and right gravity are swapped
 * when the plugin context's layout direction is right-to-left. The frame and its parent are cast
 * to FrameLayout, which matches the nesting the dialog container builds. The parent is then asked
 * to lay out again so the changed parameters take effect.
 */
package com.nd.hy.android.plugin.frame.core.delegate.impl;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DialogPluginFragment extends PluginFragment {

    private boolean rtl;

    public DialogPluginFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the entry under the entry class's simple name and the app id under a fully qualified
     * key.
     */
    public static DialogPluginFragment newInstance(final PluginEntry pluginEntry, final String appId) {
        DialogPluginFragment delegate = new DialogPluginFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PluginEntry.class.getSimpleName(), pluginEntry);
        bundle.putSerializable("com.nd.hy.android.plugin.frame.core.delegate.impl.appId", appId);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        View contentView = getView();
        PluginEntry pluginEntry = getPluginEntry();
        // Does nothing when the view or the entry is missing.
        if (contentView != null && pluginEntry != null) {

            FrameLayout container = (FrameLayout) contentView.getParent();
            // The parameters are changed in place without calling setLayoutParams, so the
            // requestLayout call below is what applies them.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = pluginEntry.width;
            layoutParams.height = pluginEntry.height;

            // LEFT (0x03) and RIGHT (0x05) share the axis-specified bit, so each test needs the
            // full mask. For example, CENTER_HORIZONTAL (0x01) & LEFT gives 0x01, which does not
            // count as left.
            boolean left = (pluginEntry.gravity & Gravity.LEFT) == Gravity.LEFT;
            boolean right = (pluginEntry.gravity & Gravity.RIGHT) == Gravity.RIGHT;
            boolean top = (pluginEntry.gravity & Gravity.TOP) == Gravity.TOP;
            boolean bottom = (pluginEntry.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;

            // Layout direction exists only from API 17. On older devices rtl keeps its default of
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rtl = mPlugin.getPluginContext().getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }

            // In RTL the horizontal side is mirrored when LEFT or RIGHT is set; any other gravity
            // is copied unchanged. If both bits are set, the RIGHT branch runs last and wins.
            if (rtl) {
                layoutParams.gravity = pluginEntry.gravity;
                if (left) {
                    // For example, LEFT|TOP (0x33) becomes (0x33 & ~0x03) | 0x05 = 0x35, which is
                    // RIGHT|TOP.
                    layoutParams.gravity = (pluginEntry.gravity & ~Gravity.LEFT) | Gravity.RIGHT;
                }

                if (right) {
                    layoutParams.gravity = (pluginEntry.gravity & ~Gravity.RIGHT) | Gravity.LEFT;
                }
            } else {
                layoutParams.gravity = pluginEntry.gravity;
            }

            layoutParams.leftMargin = pluginEntry.left;
            layoutParams.topMargin = pluginEntry.top;
            layoutParams.rightMargin = pluginEntry.right;
            layoutParams.bottomMargin = pluginEntry.bottom;

            FrameLayout constainerParent = (FrameLayout) container.getParent();
            // Requests layout on the frame's parent so the frame is measured and positioned again
            // with the edited parameters.
            constainerParent.requestLayout();
        }
    }
}
