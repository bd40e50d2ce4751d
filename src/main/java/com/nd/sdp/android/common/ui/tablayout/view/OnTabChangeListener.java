package com.nd.sdp.android.common.ui.tablayout.view;

/**
 * Told when the user picks another tab.
 *
 * @param <T> the tab's data
 */
public interface OnTabChangeListener<T> {

    void onTabChange(T tab);
}
