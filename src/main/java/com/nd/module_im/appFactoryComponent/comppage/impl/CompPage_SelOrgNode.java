/*
 * Page entry "orgnode_choose_single" that opens a picker for choosing one org node and waits for a
 * result. It reads an optional preselected node id and a title from the page URI parameters. The
 * id is converted to a long, and both values go to the UC org adapter with the listener's activity
 * context and request code.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

public class CompPage_SelOrgNode extends CompPage_Base {

    private static final String PAGE_SEL_ORGNODE = "orgnode_choose_single";

    public CompPage_SelOrgNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_SEL_ORGNODE;
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        Map<String, String> param = uri.getParam();
        String selNodeId = null;
        String title = null;
        if(param != null){
            selNodeId = param.get("selNodeId");
            title = param.get("title");
        }

        // When "selNodeId" is missing or empty, the preselected node id stays 0. Otherwise the
        // string is converted with StringUtils.getLong before it is handed to the picker.
        long defaultNodeId = 0L;
        if(!TextUtils.isEmpty(selNodeId)){
            defaultNodeId = StringUtils.getLong(selNodeId);
        }

        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(listener.getActivityContext(), listener.getRequestCode(),
                defaultNodeId, null, title);
    }
}
