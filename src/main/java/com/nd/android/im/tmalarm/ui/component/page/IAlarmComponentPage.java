/*
 * Contract for one page of the alarm component: the factory keys each page by its lower-cased
 * getPageName and forwards goPage and getPage calls for that name to it.
 */
package com.nd.android.im.tmalarm.ui.component.page;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface IAlarmComponentPage {

    /**
     * 页面名称应该唯一
     */
    String getPageName();
    void goPage(Context context, final PageUri pageUri);
    void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener);
    PageWrapper getPage(Context context, final PageUri pageUri);
}
