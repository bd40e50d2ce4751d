/*
 * Declares what a platform adapter must provide: lifecycle hooks that receive a ComponentBase,
 * event delivery with a MapScriptable payload, and navigation by PageUri. Navigation can open a
 * page, open one with an ICallBackListener to receive its result, or return a PageWrapper.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface ExpPlatform {

    void afterInit(ComponentBase component);

    void onInit(ComponentBase component);

    void onDestroy();

    void receiveEvent(Context context, String eventKey, MapScriptable msg);

    void goPageForResult(PageUri pageUri, ICallBackListener listener);

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);
}
