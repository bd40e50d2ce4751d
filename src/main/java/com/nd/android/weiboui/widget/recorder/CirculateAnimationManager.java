package com.nd.android.weiboui.widget.recorder;

/** The one audio ring that runs at a time: a new one stops the one before. */
public final class CirculateAnimationManager {

    private static final CirculateAnimationManager INSTANCE = new CirculateAnimationManager();

    private CirculateBackgroundView mCurrent;

    private CirculateAnimationManager() {
    }

    public static CirculateAnimationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentView(CirculateBackgroundView view) {
        if (mCurrent != null && mCurrent != view) {
            mCurrent.stopCirculate();
            mCurrent.setVisibility(android.view.View.GONE);
        }
        mCurrent = view;
    }
}
