package com.nd.social3.org.internal;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.di.OrgDagger;

/**
 * The organization component (com.nd.social3.orgs): it has no pages; it registers the
 * "user cache updated" data provider that the organization managers notify, starts the
 * organization data sync after login and drops the current user's organization data on logout.
 * Other components reach the organization manager through {@code Org.getIOrgManager()}.
 */
public class OrgComponent extends ComponentBase {

    private UserCacheUpdatedKvDataProvider mUserCacheUpdatedProvider;

    @Override
    public void onInit() {
        super.onInit();
        mUserCacheUpdatedProvider = new UserCacheUpdatedKvDataProvider();
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(mUserCacheUpdatedProvider);
    }

    @Override
    public void loginEvent(MapScriptable data) {
        super.loginEvent(data);
        OrgDagger.instance.getOrgCmp().getSyncDelegate().start();
    }

    @Override
    public void logOutEvent(MapScriptable data) {
        super.logOutEvent(data);
        OrgDagger.instance.getOrgCmp().getSyncDelegate().stop();
        UserCache.getInstance(getContext()).clear();
        DatabaseFactory.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserCacheUpdatedProvider != null) {
            mUserCacheUpdatedProvider.onDestroy();
        }
        DatabaseFactory.reset();
    }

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
