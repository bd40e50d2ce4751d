package com.nd.hy.android.content.lib.player;

import android.content.Context;

import com.nd.hy.android.content.lib.player.view.test.TestActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The study content component (edu-studycontent): its try-out page (test), from which a content
 * library resource opens in the content player and a live resource in the live transfer page.
 */
public class ContentLibPlayerComponent extends ComponentBase {

    static final String PAGE_TEST = "test";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(TestActivity.class.getName(), pageUri);
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_TEST.equals(pageUri.getPageName())) {
            TestActivity.start(context);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
