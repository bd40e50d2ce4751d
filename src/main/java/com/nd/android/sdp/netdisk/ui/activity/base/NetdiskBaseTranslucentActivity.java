/*
 * Adds a full-window RevealBackgroundView behind the activity content and drives its reveal
 * animation: a fresh launch starts it from coordinates passed in the intent, and a recreated
 * activity jumps straight to the finished frame.
 */
package com.nd.android.sdp.netdisk.ui.activity.base;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nd.android.sdp.netdisk.ui.widget.RevealBackgroundView;

public abstract class NetdiskBaseTranslucentActivity extends NetdiskBaseActivity implements RevealBackgroundView.OnStateChangeListener {

    private RevealBackgroundView backgroundView;

    protected abstract String getExtraKey();

    protected void setupRevealBackground(Bundle savedInstanceState) {
        backgroundView = new RevealBackgroundView(this);
        final FrameLayout rootDecor = (FrameLayout) getWindow().getDecorView();
        // Index 0 places it beneath the content already in the decor view; the cast assumes the
        // decor view is a FrameLayout.
        rootDecor.addView(backgroundView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        backgroundView.setOnStateChangeListener(this);
        if (savedInstanceState == null) {
            final int[] location = getIntent().getIntArrayExtra(getExtraKey());
            backgroundView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the animation starts only once; returning false
                            // cancels this one frame's draw.
                            backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                            backgroundView.startFromLocation(location);
                            return false;
                        }
                    }
            );
        } else {
            backgroundView.setToFinishedFrame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing zero for both animations suppresses the window transition animation when the
        // activity pauses.
        this.overridePendingTransition(0, 0);
    }

}
