/*
 * RxJava error action for VideoPlayer's asynchronous stop. It keeps the player and the release
 * listener given to create. When called, it casts the received object to Throwable and passes all
 * three to VideoPlayer.stopAsyncOnError, so the listener can still be told about the release when
 * a stop step fails.
 */
package com.nd.sdp.ele.android.video;

import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

/**
 * VideoPlayer异步停止流程中的错误回调
 */
final class StopAsyncErrorCallback implements Action1 {

    private final VideoPlayer player;
    private final OnVideoPlayerReleaseListener listener;

    private StopAsyncErrorCallback(VideoPlayer player, OnVideoPlayerReleaseListener listener) {
        this.player = player;
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Action1 create(VideoPlayer player, OnVideoPlayerReleaseListener listener) {
        return new StopAsyncErrorCallback(player, listener);
    }

    @Override
    public void call(Object object) {
        VideoPlayer.stopAsyncOnError(player, listener, (Throwable) object);
    }

}
