/*
 * RxJava action in VideoPlayer's asynchronous stop. It casts each received object to
 * OnVideoPlayerReleaseListener and hands it, with the player fixed at create, to
 * VideoPlayer.stopAsyncNotifyReleased.
 */
package com.nd.sdp.ele.android.video;

import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

/**
 * VideoPlayer异步停止流程中的回调
 */
final class StopAsyncFourthCallback implements Action1 {
    
    private final VideoPlayer player;

    private StopAsyncFourthCallback(VideoPlayer player) {
        this.player = player;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 create(VideoPlayer player) {
        return new StopAsyncFourthCallback(player);
    }

    @Override
    public void call(Object object) {
        VideoPlayer.stopAsyncNotifyReleased(player, (OnVideoPlayerReleaseListener) object);
    }

}
