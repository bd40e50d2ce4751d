package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.businessInterface.IMainPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfExtendBusiness;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSchemeUri;

/**
 * The scheme page, the main page hook and the page shown when opening a page fails.
 */
public class ApfExtendBusinessImp implements IApfExtendBusiness {
    private final IApfSchemeUri mSchemeUri = new ApfSchemeUriImp();
    private final IMainPage mMainPage = new MainPageImp();
    private volatile String mGoPageErrorUrl;

    @Override
    public IApfSchemeUri getApfSchemeUri() {
        return mSchemeUri;
    }

    @Override
    public IMainPage getMainPage() {
        return mMainPage;
    }

    @Override
    public void setGoPageErrorUrl(String errorUrl) {
        mGoPageErrorUrl = errorUrl;
    }

    @Override
    public String getGoPageErrorUrl() {
        return mGoPageErrorUrl;
    }

    @Override
    public void onDestroy() {
        mSchemeUri.clear();
        mGoPageErrorUrl = null;
    }
}
