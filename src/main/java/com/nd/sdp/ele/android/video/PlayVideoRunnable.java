/*
 * Runnable that calls VideoPlayer.playVideoOf with the player given to create; the private
 * constructor makes create the only way to build one.
 */
package com.nd.sdp.ele.android.video;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * VideoPlayer播放视频时执行的任务
 */
final class PlayVideoRunnable implements Runnable {

    private final VideoPlayer player;

    private PlayVideoRunnable(VideoPlayer player) {
        this.player = player;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Runnable create(VideoPlayer player) {
        return new PlayVideoRunnable(player);
    }

    @Override
    public void run() {
        VideoPlayer.playVideoOf(player);
    }

}
