package com.nd.android.cmtirt;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 评论互动组件 com.nd.social.cmtirt-sdk: a library component without pages. At start it hands the
 * comment and interaction sdk its config: the signed-in user and the service address
 * ("interaction_url" of the component's service configuration).
 */
public class CmtirtSdkComponent extends ComponentBase {

    /** The service address property. */
    public static final String INTERACTION_URL = "interaction_url";

    @Override
    public void onInit() {
        CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return UCManager.getInstance().getCurrentUserId();
            }

            @Override
            public String getCmtIrtUrl() {
                return getServerUrl(INTERACTION_URL);
            }
        });
    }

    /** The property of the component's service configuration, or null. */
    private String getServerUrl(String name) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        return bean == null ? null : bean.getProperty(name, null);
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
