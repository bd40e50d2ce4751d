package com.nd.android.backpacksystem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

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
        if (PAGE_MY_PACK.equals(pageUri.getPageName())) {
            return new PageWrapper(BackpackActivity.class.getName(), pageUri);
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = pageIntent(context, pageUri);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        Activity activity = listener.getActivityContext();
        Intent intent = pageIntent(activity, pageUri);
        if (intent != null) {
            activity.startActivityForResult(intent, listener.getRequestCode());
        }
    }

    /** The page's intent with the page address's parameters as extras; null for a page it has not. */
    private static Intent pageIntent(Context context, PageUri pageUri) {
        if (!PAGE_MY_PACK.equals(pageUri.getPageName())) {
            return null;
        }
        Intent intent = new Intent(context, BackpackActivity.class);
        Map<String, String> params = pageUri.getParam();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        return intent;
    }
}
