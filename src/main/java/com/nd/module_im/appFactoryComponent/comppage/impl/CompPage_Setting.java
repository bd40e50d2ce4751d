/*
 * Page entry "setting" for the IM settings. goPage starts ComCfgActivity directly. getPage instead
 * answers the page framework with a PageWrapper that names an activity class by its string.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.im.activity.ComCfgActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 打开设置界面接口
 */
public class CompPage_Setting extends CompPage_Base {
    private static final String PAGE_SETTING = "setting";

    public CompPage_Setting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_SETTING;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intentCommonConfig = new Intent(context, ComCfgActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context. The flag is therefore added only in that case;
        // an Activity context keeps the new screen in its own task.
        if (context == context.getApplicationContext()) {
            intentCommonConfig.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intentCommonConfig);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.module_im.common.activity.SettingActivity");
    }

}
