package com.nd.android.sdp.im.boxparser.library;

/**
 * The view a box renders into: its config, and whether its width follows its widest row.
 */
public interface Configable {

    Config getConfig();

    boolean isAutoWidth();
}
