/*
 * Declares a single deprecated lookup that turns a PageUri into a PageWrapper within a given
 * Context.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

@Deprecated
public interface IWebviewForH5AppManager {

	public PageWrapper getPage(Context context, PageUri uri);

}
