/*
 * Handles the "REMIND_TEST" page, looked up as "remind_test". goPage opens the business list
 * activity, while getPage describes RemindTestActivity instead.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;

import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ComponentPageRemindTest extends BaseComponentPage {

    /**
     * Uppercase here, but the factory matches it case-insensitively.
     */
    private static final String PAGE_REMINGD_TEST = "REMIND_TEST";

    public ComponentPageRemindTest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_REMINGD_TEST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Opens the same list screen as ComponentPageRemindList, not the activity named in
        // getPage.
        AlarmBusinessListActivity.start(context);
    }

    @Override
    public PageWrapper getPage(final Context context, PageUri pageUri) {
        // The class name is a plain string, so it is not checked when compiled.
        return new PageWrapper(
                "com.nd.android.im.remind.ui.view.activity.RemindTestActivity", null);
    }

}
