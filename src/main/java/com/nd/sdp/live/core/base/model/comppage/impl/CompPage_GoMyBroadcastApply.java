/*
 * Opens the broadcast apply form. executeGoPage reads an optional event id from the page URI's
 * parameters and hands it to SubmitApplyFormActivity.startThisActivityByCMP, never passing null.
 * The page reports the same code string as the apply list page.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.mapply.ui.SubmitApplyFormActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 直播报名表单
 */
public class CompPage_GoMyBroadcastApply extends CompPage_Base {
    private final String PAGE_NAME = "live_push_my_broadcast_apply";
    private final String PAGE_ID = "cmp://com.nd.sdp.component.videolive/live_push_my_broadcast_apply";

    public CompPage_GoMyBroadcastApply() {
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
        return "close_live_apply_entrance";
    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // Default used when the URI is null, has no parameter map, or lacks the event key.
        String eventId = "";
        // Each check guards the next call: a null pageUri or a null parameter map would otherwise
        // throw before containsKey is reached.
        if (pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey("event")) {
            eventId = (String) pageUri.getParam().get("event");
        }
        // The key can be present with a null value, e.g. a map entry event -> null, so the value
        // is turned back into "" here before the launch.
        if(eventId==null){
            eventId = "";
        }

        SubmitApplyFormActivity.startThisActivityByCMP(context, eventId);

    }
}
