/*
 * Same shape as the live list handler, but for node_live_list, launching
 * SmartLiveListNodeActivity. goPage does the work and executeGoPage stays empty. The presence of
 * the pagelevel key becomes the canBack flag handed to the activity.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.list.SmartLiveListNodeActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_LiveListNode extends CompPage_Base {
    private final String PAGE_LEVEL = "pagelevel";

    private final String PAGE_CHAT_LIST = "node_live_list";
    private final String PAGE_CHAT_ID = "cmp://com.nd.sdp.component.videolive/node_live_list";

    public CompPage_LiveListNode() {
        // never runs, only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_CHAT_LIST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // This is a presence-only test: any value, even an empty one, sets canBack true, while a
        // missing key, parameter map or URI leaves it false.
        boolean canBack = pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_LEVEL);
        SmartLiveListNodeActivity.start(context, canBack);
    }

    @Override
    public void executeGoPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper names the node list activity, matching what goPage launches.
        return new PageWrapper(SmartLiveListNodeActivity.class.getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }





}
