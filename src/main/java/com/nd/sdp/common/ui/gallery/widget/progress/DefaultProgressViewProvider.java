/*
 * Fallback provider that ProgressViewManager uses when no provider class is declared in the app's
 * manifest meta-data. It creates a DefaultProgressBar for each request and places it centered, at
 * its own wrap-content size, inside a FrameLayout.
 */
package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.sdp.imapp.fix.ImAppFix;

class DefaultProgressViewProvider implements ProgressViewProvider {

    DefaultProgressViewProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public IProgressView get(Context context) {
        return new DefaultProgressBar(context);
    }

    @NonNull
    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
}
