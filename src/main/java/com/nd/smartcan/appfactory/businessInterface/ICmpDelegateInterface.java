package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Handles pages and events of components that the app does not contain.
 */
public interface ICmpDelegateInterface {
    void goPage(Context context, PageUri pageUri, String componentId);

    PageWrapper getPage(Context context, PageUri pageUri, String componentId);

    void triggerEvent(Context context, String eventName, MapScriptable param, String componentId);
}
