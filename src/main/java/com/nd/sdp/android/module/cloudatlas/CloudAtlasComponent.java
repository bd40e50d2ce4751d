package com.nd.sdp.android.module.cloudatlas;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The cloud atlas component (com.nd.sdp.component.cloudatlas / cloud-atlas-component-bussiness):
 * at start it sets up cloud atlas for the whole app (its collect address comes from this
 * component's service configuration) and has it follow every activity, so app sessions and page
 * views are recorded and sent. It has no pages.
 */
public class CloudAtlasComponent extends ComponentBase {

    @Override
    public void onInit() {
        CloudAtlas.init(getContext(), false);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
