/*
 * Forwards a page request to a matching IReroute handler after rewriting its URL. Handlers come
 * from the service loader and are kept in one static list shared by every subclass. goPage walks
 * that list, takes the first handler whose name equals this page's name, and passes it a new
 * PageUri. getPage and goPageForResult do nothing.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.remind.appFactory.page.IReroute;
import com.nd.android.im.remind.sdk.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class PageProxy implements IComponentPage {

    private static final String TAG = "PageProxy";
    /**
     * Static, so every subclass instance reads and appends to this same list.
     */
    private static final List<IReroute > mReroutes = new ArrayList<>();
    /**
     * Package-private, so only classes in this package can subclass and construct a proxy. Each
     * construction appends the loaded handlers to the shared list.
     */
    PageProxy() {
        List<IReroute> spi = ServiceLoaderUtils.getFromServiceLoader(IReroute.class);
        mReroutes.addAll(spi);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        for (IReroute iReroute : mReroutes) {
            // Uses case-sensitive equals, unlike the factory's lowercase lookup. With no matching
            // handler, the request is dropped without a message.
            if (iReroute.getPageName().equals(getPageName())) {
                String url = pageUri.getPageUrl();
                String reroute = url.replace("com.nd.social.remind", "com.nd.social.alarm");
                Log.d(TAG, "goPage: original page is:" + url + ",reroute:" + reroute);
                iReroute.goPage(context, new PageUri(reroute));
                // Stops after the first match, so only one handler ever receives the request.
                break;
            }
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Always null, so the factory's getPage gives no wrapper for rerouted pages.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri,
            ICallBackListener iCallBackListener) {

    }
}
