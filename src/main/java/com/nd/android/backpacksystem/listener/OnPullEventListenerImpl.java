/*
 * Hides a target view while the user pulls down from the start of a pull-to-refresh view. It shows
 * the view again on reset only when this pull hid it and no refresh started. Three flags carry
 * state across the state callbacks of one pull and are cleared on RESET, ready for the next pull.
 */
package com.nd.android.backpacksystem.listener;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class OnPullEventListenerImpl implements PullToRefreshBase.OnPullEventListener {

    private View targetView;
    private boolean hiddenOnPull = false;
    private boolean refreshing = false;
    private boolean released = false;

    public OnPullEventListenerImpl(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onPullEvent(final PullToRefreshBase refreshView, final PullToRefreshBase.State state,
                            final PullToRefreshBase.Mode direction) {
        if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
            switch (state) {
                case PULL_TO_REFRESH:
                    // After RELEASE_TO_REFRESH the view is already gone. Without this guard,
                    // dragging back to PULL_TO_REFRESH would set hiddenOnPull to false and leave
                    // the view hidden after reset.
                    if (!released) {
                        if (targetView.getVisibility() == View.VISIBLE) {
                            hiddenOnPull = true;
                            targetView.setVisibility(View.GONE);
                        } else {
                            hiddenOnPull = false;
                        }
                    }
                    break;

                case RELEASE_TO_REFRESH:
                    released = true;
                    break;

                case REFRESHING:
                    refreshing = true;
                    break;

                // If a refresh started, the view stays hidden here and nothing in this class shows
                // it again.
                case RESET:
                    if (!refreshing && hiddenOnPull) {
                        targetView.setVisibility(View.VISIBLE);
                    }
                    released = false;
                    refreshing = false;
                    break;
                default:
                    break;
            }
        }
    }
}
