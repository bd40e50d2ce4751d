/*
 * Receives the fullscreen and finished notifications that VideoPlayerTestComponent forwards.
 */
package com.nd.hy.android.video.player.test.listener;

public interface VideoPlayerListener {
    void setFullScreen(boolean isFullScreen);

    void onVideoPlayerFinished();
}
