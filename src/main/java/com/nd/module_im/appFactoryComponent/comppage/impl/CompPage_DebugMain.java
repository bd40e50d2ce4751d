/*
 * Registers the "debugMain" page: getPage describes it as DebugMainActivity carrying the incoming
 * PageUri, while goPage skips that description and calls DebugMainActivity.launch directly.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.im.activity.debug.DebugMainActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 *  跳转到 模块IM的调试主页面
 */
public class CompPage_DebugMain extends CompPage_Base
{
    @Override
    public String getPageName() {
        return "debugMain";
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.module_im.im.activity.debug.DebugMainActivity", pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        DebugMainActivity.launch(context);
    }
}
