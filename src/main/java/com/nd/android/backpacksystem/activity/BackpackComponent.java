package com.nd.android.backpacksystem.activity;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 背包组件 com.nd.social.backpack: the backpack's pages; its properties (showInvalidItemList)
 * are read by the bag page ({@link BackpackFragment}). The backpack service address is handed to
 * the sdk by its sibling, the backpack sdk component.
 */
public class BackpackComponent extends ComponentBase {

    /** The bag page: cmp://com.nd.social.backpack/myPack?uid=.. */
    public static final String PAGE_MY_PACK = "myPack";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
