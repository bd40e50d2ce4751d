package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 直播详情: the play screen of a live broadcast, by its bid
 * ({@code cmp://com.nd.sdp.component.videolive/live_detail?bid=...}).
 */
public final class CompPage_GoLivePage extends CompPage_Base {
    /** Must equal the last path segment of PAGE_LIVE_ID, which getFullCmp builds on. */
    private static final String PAGE_INDEX = "live_detail";
    private static final String PAGE_PARM_BID = "bid";
    private static final String PAGE_LIVE_ID = "cmp://com.nd.sdp.component.videolive/live_detail";

    @Override
    public String getPageName() {
        return PAGE_INDEX;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(SmartLivePlayActivity.class.getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public String getRbacCode() {
        return "close_watch_live";
    }

    /** Without a bid nothing is opened; an empty bid is told to the viewer by the play screen. */
    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        if (pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_PARM_BID)) {
            SmartLivePlayActivity.startLivePlay(context, pageUri.getParam().get(PAGE_PARM_BID));
        }
    }

    public static String getFullCmp(String bid) {
        return PAGE_LIVE_ID + "?" + PAGE_PARM_BID + "=" + bid;
    }
}
