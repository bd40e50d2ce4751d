/*
 * Handles the "typeList" page, which the factory stores as "typelist". It opens the alarm business
 * list screen directly or describes it as a page wrapper.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;

import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 组件：业务列表
 */
public class ComponentPageRemindList extends BaseComponentPage {

    private static final String PAGE_BIZ_LIST = "typeList";

    public ComponentPageRemindList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_BIZ_LIST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Ignores every URI parameter and always starts the same list activity.
        AlarmBusinessListActivity.start(context);
    }

    @Override
    public PageWrapper getPage(final Context context, PageUri pageUri) {
        // Names the activity by its full class-name string, so renaming that class needs this
        // string updated too.
        return new PageWrapper(
                "com.nd.android.im.remind.ui.view.AlarmBusinessListActivity", null);
    }


}
