/*
 * Test component that, after init, registers two player events under its own id and passes them to
 * one VideoPlayerListener: a fullscreen change and the end of playback. Both forms of page
 * navigation lead to MainActivity, and goPageForResult, onInit and onDestroy do nothing. The
 * listener is set separately, so an event that arrives before it is set is only logged.
 */
package com.nd.hy.android.video.player.test;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.view.MainActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class VideoPlayerTestComponent extends ComponentBase {
    @Override
    public void onInit() {
    }

    /**
     * 初始化之后的操作
     */
    @Override
    public void afterInit() {
        super.afterInit();

        // Registers this component's id as the receiver of the event, with the same name as the
        // receiving event that receiveEvent below matches.
        AppFactory.instance().registerEvent(
                this.getContext(),
                "sdp_event_set_fullscreen",
                this.getId(),
                "sdp_event_set_fullscreen",
                false );
        AppFactory.instance().registerEvent(
                this.getContext(),
                "sdp_event_player_finished",
                this.getId(),
                "sdp_event_player_finished",
                false );
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri page) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        return new PageWrapper(MainActivity.class.getName());
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable params) {

        // Names are compared ignoring case, so the event still matches if its casing differs from
        // the registered name.
        if ("sdp_event_set_fullscreen".equalsIgnoreCase(eventName)) {
            Log.d("receiveEvent", eventName);

            // Acts only when the key is present; the value is cast to Boolean and unboxed, so a
            // null or non-Boolean value throws here.
            if (params.containsKey("isFullScreen")) {
                boolean isFullScreen = (Boolean) params.get("isFullScreen");

                if (mVideoPlayerListener != null) {
                    mVideoPlayerListener.setFullScreen(isFullScreen);
                }
            }
        } else if ("sdp_event_player_finished".equalsIgnoreCase(eventName)) {
            Log.d("receiveEvent", eventName);

            if (mVideoPlayerListener != null) {
                mVideoPlayerListener.onVideoPlayerFinished();
            }
        }

        // Returns the incoming params unchanged for every event, including names it does not
        // handle.
        return params;
    }

    /**
     * Holds one listener: a later call replaces the earlier one, and null stops forwarding.
     */
    private VideoPlayerListener mVideoPlayerListener;

    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {

        mVideoPlayerListener = videoPlayerListener;
    }

}
