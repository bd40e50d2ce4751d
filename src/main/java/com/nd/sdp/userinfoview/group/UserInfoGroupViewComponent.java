package com.nd.sdp.userinfoview.group;

import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.ViewManagerG;
import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Component of the user info views (com.nd.sdp.component.userinfo-view-single-app). The views
 * are made on demand through UserInfoGroupDagger; the component forgets the known names when the
 * user changes.
 */
public class UserInfoGroupViewComponent extends ComponentBase {

    @Override
    public void onInit() {
        // Nothing to prepare: the views and their manager are made on first use.
    }

    @Override
    public void loginEvent(MapScriptable data) {
        clearNames();
    }

    @Override
    public void logOutEvent(MapScriptable data) {
        clearNames();
    }

    /**
     * The component has no pages.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // No pages.
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        // No pages.
    }

    private static void clearNames() {
        IViewManagerG manager = UserInfoGroupDagger.instance.getViewManagerG();
        if (manager instanceof ViewManagerG) {
            ((ViewManagerG) manager).clearNames();
        }
    }
}
