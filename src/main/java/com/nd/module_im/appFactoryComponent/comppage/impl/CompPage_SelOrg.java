/*
 * Page entry named "select_org" that opens the organization picker from the UC org adapter and
 * waits for a result. The caller's callback listener supplies the activity context and the request
 * code, so the picked result goes back to that caller.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 单选组织机调转接口
 */
public class CompPage_SelOrg extends CompPage_Base {

    private static final String PAGE_SELECT_ORG = "select_org";

    public CompPage_SelOrg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_SELECT_ORG;
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        String title = null;
        // The title stays null when the URI, its parameter map or the "title" key is missing. In
        // that case null is passed to the picker as is.
        if(uri != null && uri.getParam() != null && uri.getParam().containsKey("title")){
            title = uri.getParam().get("title");
        }
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelVOrg(listener.getActivityContext(), listener.getRequestCode(), title, 2);
    }
}
