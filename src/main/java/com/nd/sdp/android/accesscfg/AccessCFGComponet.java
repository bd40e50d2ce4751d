/*
 * Plugs the access-check component into the app factory. Initialisation hands this instance to
 * AccessController, whose config lookups read from it, and page requests named "test" open
 * TestActivity.
 */
package com.nd.sdp.android.accesscfg;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.accesscfg.view.TestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * @description:权限接入的测试
 */
public class AccessCFGComponet extends ComponentBase {

    private final String TEST_PAGE = "test";

    public AccessCFGComponet() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        // Must run before AccessController.identfyPermission, which reads its component name and
        // resource code from this instance's config.
        AccessController.sComponentBase = this;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        String pageName = pageUri.getPageName();

        // Any other page name starts nothing, and getPage likewise returns null for it.
        if (TEST_PAGE.equals(pageName)){
            Intent intent = new Intent(context, TestActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (TEST_PAGE.equals(pageUri.getPageName())){
            return new PageWrapper(TestActivity.class.getName(),pageUri);
        }

        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
