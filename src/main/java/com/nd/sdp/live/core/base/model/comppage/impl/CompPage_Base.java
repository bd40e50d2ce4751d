package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.rbac.aspect.RbacCheckManager;

/**
 * A page of the live component, by its page name. Opening it runs {@link #executeGoPage} unless
 * the page's entrance is closed for the user (the user holds its rbac code).
 */
public abstract class CompPage_Base {

    public abstract String getPageName();

    public abstract PageWrapper getPage(Context context, PageUri pageUri);

    public abstract void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener);

    protected abstract void executeGoPage(Context context, PageUri pageUri);

    /** The rbac code that closes the page's entrance; null when none does. */
    public String getRbacCode() {
        return null;
    }

    public void goPage(Context context, PageUri pageUri) {
        String code = getRbacCode();
        if (code != null && RbacCheckManager.instance().isNeedRbacCheck()
                && RbacCheckManager.instance().hasRbac(SmartLiveComConfig.COMPONENT_ID, code, 0, null)) {
            return;
        }
        executeGoPage(context, pageUri);
    }
}
