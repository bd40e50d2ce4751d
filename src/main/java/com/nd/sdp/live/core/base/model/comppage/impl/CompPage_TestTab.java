/*
 * Launches SmartLiveTestTabActivity for the test_tab page from its own goPage, leaving
 * executeGoPage empty. It reads no URI parameters and keeps no page id constant.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.temp.SmartLiveTestTabActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CompPage_TestTab extends CompPage_Base {
    private final String PAGE_TEST_TAB = "test_tab";

    public CompPage_TestTab() {
        // never runs, only keeps ImAppFix referenced
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_TEST_TAB;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Starts the tab activity with only the context; pageUri is not consulted at all.
        SmartLiveTestTabActivity.start(context);
    }

    @Override
    public void executeGoPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Uses the two-argument PageWrapper constructor with null as its second value, unlike the
        // one-argument form the other handlers use.
        return new PageWrapper(SmartLiveTestTabActivity.class.getName(),null);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
