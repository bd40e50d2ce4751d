/*
 * Gives component pages do-nothing defaults for every navigation method, plus the shared parameter
 * keys that subclasses read from the PageUri.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The base class of ComponentPage.
 */
public abstract class BaseComponentPage implements IComponentPage {

    /**
     * Parameter names expected in a PageUri. ComPageAlarmDetail reads "biz" and "alarm_id".
     */
    final protected String Key_Remind_ID = "remind_id";
    final protected String Key_Alarm_ID = "alarm_id";
    final protected String Key_Uid = "uid";
    final protected String Key_Biz = "biz";

    public BaseComponentPage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The default does nothing, so a subclass that does not override this ignores navigation
     * silently.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returning null makes ComponentPageFactory.getPage return null for pages without a
        // wrapper.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri,
            ICallBackListener iCallBackListener) {

    }

}
