package com.nd.sdp.android.im.split_screen;

/**
 * Told when the split screen changes size or state.
 */
public interface OnScreenChangeListener {

    void onSplitSizeChange(int splitHeight, int activityHeight);

    void onStateChange(ScreenState state);
}
