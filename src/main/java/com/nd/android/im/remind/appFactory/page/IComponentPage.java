package com.nd.android.im.remind.appFactory.page;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * A page of the remind component, found by its name (the page part of cmp://.../name).
 */
public interface IComponentPage {

    String getPageName();

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);
}
