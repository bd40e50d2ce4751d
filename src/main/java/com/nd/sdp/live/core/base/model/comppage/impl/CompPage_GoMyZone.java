/*
 * Handles the live_push_my_broadcast page by starting MyLiveZoneActivity with the caller's context
 * and without reading the page URI. getPage wraps this handler's own class name, and getRbacCode
 * reports close_my_live_entrance.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.mmyzone.ui.MyLiveZoneActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 我的直播间
 */
public final class CompPage_GoMyZone extends CompPage_Base {
    private final String PAGE_NAME = "live_push_my_broadcast";
    private final String PAGE_ID = "cmp://com.nd.sdp.component.videolive/live_push_my_broadcast";

    public CompPage_GoMyZone() {
        // never runs, only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }


    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper names this handler class, not MyLiveZoneActivity.
        return new PageWrapper(getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public String getRbacCode() {
        // A code of its own, distinct from the close_live_apply_entrance string shared by the two
        // apply pages.
        return "close_my_live_entrance";
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        MyLiveZoneActivity.startThisActivity(context);
    }



}
