/*
 * Maps the component page named my_account to an activity. getPageName reports that name, getPage
 * wraps this handler's own class name, and executeGoPage starts LiveMyAccountActivity with the
 * caller's context.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.impl.list.LiveMyAccountActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 我的账户
 */
public final class CompPage_GoMyAccount extends CompPage_Base {
    private final String PAGE_NAME = "my_account";
    private final String PAGE_ID = "cmp://com.nd.sdp.component.videolive/my_account";

    public CompPage_GoMyAccount() {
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
        // The wrapper names this handler class, not the activity it opens, while the replay and
        // list handlers wrap their activity class instead.
        return new PageWrapper(getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected void executeGoPage(Context context, PageUri pageUri) {
        // pageUri is not read, so any query parameters on the incoming URI are dropped and the
        // activity opens with only the context.
        LiveMyAccountActivity.startThisActivity(context);
    }



}
