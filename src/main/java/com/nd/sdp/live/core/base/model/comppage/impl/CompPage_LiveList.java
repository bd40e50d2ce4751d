/*
 * Opens the live list page. It overrides goPage and starts SmartLiveListActivity there, leaving
 * executeGoPage empty, so the launch happens in goPage. The only URI input is whether the
 * pagelevel key exists, which becomes the canBack flag passed to the activity.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_LiveList extends CompPage_Base {
    private final String PAGE_LEVEL = "pagelevel";
    private final String PAGE_CHAT_LIST = "live_list";
    private final String PAGE_CHAT_ID = "cmp://com.nd.sdp.component.videolive/live_list";

    public CompPage_LiveList() {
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
        // Only the key's presence counts, not its value: ?pagelevel=0 still gives true, while a
        // null URI or parameter map gives false.
        boolean canBack = pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_LEVEL);
        SmartLiveListActivity.start(context, canBack);
    }

    @Override
    public void executeGoPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper names the same list activity that goPage launches.
        return new PageWrapper(SmartLiveListActivity.class.getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
