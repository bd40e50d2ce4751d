/*
 * Handles the live page by starting SmartLivePlayActivity through startLivePlay, without reading
 * the page URI. The broadcast argument passed is always a null VideoLiveBroadcast. getPage names
 * the same activity by a string literal rather than a class reference.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_LivePlay extends CompPage_Base {
    /**
     * Unlike its private siblings, this name is a public instance field, so callers holding an
     * instance can read it directly.
     */
    public final String PAGE_LIVE_PLAY = "live";
    private final String PAGE_LIVE_PLAY_ID = "cmp://com.nd.sdp.component.videolive/live";

    public CompPage_LivePlay() {
        // never runs, only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_LIVE_PLAY;
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        final VideoLiveBroadcast videoLiveEntity = null;

        SmartLivePlayActivity.startLivePlay(context, videoLiveEntity);

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The compiler does not check a literal class name, so renaming or moving
        // SmartLivePlayActivity would leave this string pointing at nothing.
        return new PageWrapper("com.nd.sdp.live.impl.play.SmartLivePlayActivity");
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

}
