package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.comppage.ICompPage;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Base of the IM component's pages: a page only overrides what it serves; the rest does nothing
 * (getPage answers null, so the page is not embedded).
 */
public abstract class CompPage_Base implements ICompPage {

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    /**
     * A string of the app's resources.
     */
    protected String getString(int resId) {
        return AppFactory.instance().getApplicationContext().getString(resId);
    }
}
