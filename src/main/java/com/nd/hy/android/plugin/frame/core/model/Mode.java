package com.nd.hy.android.plugin.frame.core.model;

/**
 * Display mode of a plugin application; plugins are told when it changes.
 */
public enum Mode {
    NORMAL,
    FULL_SCREEN
}
