package com.nd.module_im.appFactoryComponent;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * A hook that sees the IM component's lifecycle, page and event calls before the component
 * handles them (set on {@link IMComponent#testComponentInterface}).
 */
public interface TestComponentInterface {
    void onInit();

    void afterInit();

    void onDestroy();

    void goPage(Context context, PageUri pageUri);

    void getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callbackListener);

    void receiveEvent(Context context, String eventName, MapScriptable paramsMap);
}
