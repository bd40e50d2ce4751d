/*
 * Defines a handler that receives rerouted page navigation requests by page name.
 */
package com.nd.android.im.remind.appFactory.page;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 跳转处理转移
 */
public interface IReroute {

    String getPageName();

    void goPage(Context context, PageUri pageUri);
}
