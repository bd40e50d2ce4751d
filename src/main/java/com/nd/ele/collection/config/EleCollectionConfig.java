/*
 * Singleton that holds the collection module's server host URL and a cloudAtlasContext string for
 * other module code to read. init(ComponentBase) sets up the client API manager, then resolves the
 * host: the component's configured assist host if present, otherwise an address chosen from the
 * current AppFactory environment. The host starts at the release address, so reads before init
 * return that address.
 */
package com.nd.ele.collection.config;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.ele.collection.common.constant.UrlConstants;
import com.nd.ele.collection.service.init.ClientApiManager;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * Module配置类, 提供EleCollection配置信息
 */
public class EleCollectionConfig {

    private static EleCollectionConfig sEleCollectionConfig;

    @Deprecated
    public void init(Context context, ProtocolConstant.ENV_TYPE platformType) {
        ClientApiManager.init();
        EmotionManager.getInstance().initData(context);
        setPlatform(platformType);
    }

    private String mHostUrl = UrlConstants.ASSIST_GW_RELEASE;

    /**
     * 云图上下文
     */
    private String cloudAtlasContext = null;

    public EleCollectionConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static EleCollectionConfig getInstance() {
        if (sEleCollectionConfig == null) {
            synchronized (EleCollectionConfig.class) {
                if (sEleCollectionConfig == null) {
                    sEleCollectionConfig = new EleCollectionConfig();
                }
            }
        }
        return sEleCollectionConfig;
    }

    public void init(ComponentBase componentBase) {

        ClientApiManager.init();

        initHostUrl(componentBase.getId());
    }

    private void setPlatform(ProtocolConstant.ENV_TYPE platformType) {
        // TEST, DEV and PRE_FORMAL select their own addresses; FORMAL and any unlisted value
        // select release.
        switch (platformType) {
            case TEST:
                this.mHostUrl = UrlConstants.ASSIST_GW_TEST;
                break;
            case DEV:
                this.mHostUrl = UrlConstants.ASSIST_GW_DEV;
                break;
            case PRE_FORMAL:
                this.mHostUrl = UrlConstants.ASSIST_GW_BETA;
                break;
            case FORMAL:
                this.mHostUrl = UrlConstants.ASSIST_GW_RELEASE;
                break;
            default:
                this.mHostUrl = UrlConstants.ASSIST_GW_RELEASE;
                break;
        }
    }

    public void initHostUrl(String componentId) {

        String baseUrl = EleConfigPropertyUtils.getServerHost(componentId, "assist", "host");
        // An empty configured host falls back to the environment read from AppFactory's config
        // manager, not the component's own getEnvironment.
        if (TextUtils.isEmpty(baseUrl)) {
            setPlatform(AppFactory.instance().getConfigManager().getEnvironment());
        } else {
            mHostUrl = baseUrl;
        }
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    public String getCloudAtlasContext() {
        return cloudAtlasContext;
    }

    public void setCloudAtlasContext(String cloudAtlasContext) {
        this.cloudAtlasContext = cloudAtlasContext;
    }
}
