/*
 * Handles the live_push_broadcast_apply page by starting MyApplyActivity with the caller's
 * context. getRbacCode reports close_live_apply_entrance, and getPage wraps this handler's own
 * class name, as the account page does.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.mapply.ui.MyApplyActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 我的报名列表
 */
public final class CompPage_GoMyApply extends CompPage_Base {
    private final String PAGE_NAME = "live_push_broadcast_apply";
    private final String PAGE_ID = "cmp://com.nd.sdp.component.videolive/live_push_broadcast_apply";

    public CompPage_GoMyApply() {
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
        return new PageWrapper(getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public String getRbacCode() {
        // CompPage_GoMyBroadcastApply returns the same literal, so the two apply pages share one
        // code string.
        return "close_live_apply_entrance";
    }




    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // The page URI is ignored, so the list activity always opens with no parameters taken from
        // the link.
        MyApplyActivity.startThisActivity(context);
    }
}
