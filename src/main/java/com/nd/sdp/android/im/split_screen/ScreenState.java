package com.nd.sdp.android.im.split_screen;

/**
 * The state of the split screen (a second chat shown at the bottom of the screen).
 */
public enum ScreenState {
    /** No split screen. */
    CLOSED,
    /** The split screen shows at the bottom. */
    BOTTOM_SHOWING,
    /** The split screen is open but folded away. */
    BOTTOM_HIDDEN
}
