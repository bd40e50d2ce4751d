/*
 * Declares one callback, onBack, with no arguments and no result.
 */
package com.nd.hy.android.video.player.test.listener;

public interface DlgListener {
    void onBack();
}
