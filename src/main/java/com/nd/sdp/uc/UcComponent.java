package com.nd.sdp.uc;

import android.content.Context;

import com.nd.sdp.uc.nduc.NdUcComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The user-center component under the app's id for it, com.nd.sdp.uc_component (the launcher's
 * user agreement, login, logout, account pages). Its pages are those of the nduc component: each
 * page is handed to that component under its own id.
 */
public class UcComponent extends ComponentBase implements IUcComponent {
    private static final String UC_PAGE_PREFIX = "cmp://com.nd.sdp.uc_component/";
    private static final String NDUC_PAGE_PREFIX = "cmp://" + NdUcComponent.NDUC_COMPONENT_ID + "/";

    @Override
    public void onInit() {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        ComponentBase nduc = ndUcComponent();
        return nduc == null ? null : nduc.getPage(context, toNdUcPage(pageUri));
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ComponentBase nduc = ndUcComponent();
        if (nduc != null) {
            nduc.goPage(context, toNdUcPage(pageUri));
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        ComponentBase nduc = ndUcComponent();
        if (nduc != null) {
            nduc.goPageForResult(toNdUcPage(pageUri), listener);
        }
    }

    private static ComponentBase ndUcComponent() {
        return AppFactory.instance().getComponent(NdUcComponent.NDUC_COMPONENT_ID);
    }

    private static PageUri toNdUcPage(PageUri pageUri) {
        if (pageUri == null || !pageUri.getPageUrl().startsWith(UC_PAGE_PREFIX)) {
            return pageUri;
        }
        return new PageUri(NDUC_PAGE_PREFIX + pageUri.getPageUrl().substring(UC_PAGE_PREFIX.length()));
    }
}
