/*
 * Supplies the plugin framework with app-factory details: configuration stage, client environment,
 * update host, app language and current user id. Each value is read fresh from AppFactory or
 * UCManager on every call. The environment logic merges the server-configured env value with the
 * choice stored locally by ChangeDownloadEnvActivity.
 */
package com.nd.sdp.android.component.plugin.setting;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.component.plugin.setting.view.ChangeDownloadEnvActivity;
import com.nd.sdp.android.plugin.capability.IAppfactoryInfoProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

@Keep
public class PluginAppFactoryProvider implements IAppfactoryInfoProvider {

    private final String SDP_HOST = "http://portal-android-grey.example";

    public PluginAppFactoryProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getConfigStage() {
        return AppFactory.instance().getEnvironment(Constants.CONFIG_STAGE);
    }

    @Override
    public String getConfigEnvClient() {
        // Reads the CONFIG_ENV key. A missing or empty value goes straight to release without
        // consulting the local preference.
        String envClient = AppFactory.instance().getEnvironment(Constants.CONFIG_ENV);
        if (TextUtils.isEmpty(envClient)) {
            envClient = "release";
        } else {
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            String value = ChangeDownloadEnvActivity.getEnvPreference(context);
            // The local choice is ignored when it is empty or "host", or when the server value is
            // not 1, 5 or 2. For example, server 8 with local "test" still yields release, while
            // server 1 with local "test" yields test.
            if (TextUtils.isEmpty(value) || value.equals("host") || (!"1".equals(envClient) && !"5".equals(envClient) && !"2".equals(envClient))) {
                //当读取选择环境为默认环境或未处理的环境时，使用服务器获取到的环境来覆盖本地环境。
                switch (envClient) {
                    // Maps the server codes to names: 1 is dev, 5 is preproduction and 2 is test.
                    // Code 8 and any unknown code fall back to release.
                    case "1":
                        envClient = "dev";
                        break;
                    case "5":
                        envClient = "preproduction";
                        break;
                    case "2":
                        envClient = "test";
                        break;
                    case "8":
                        envClient = "release";
                        break;
                    default:
                        envClient = "release";
                        break;
                }
            } else { //用户选择了非默认环境，返回所选的环境。
                envClient = value;
            }
        }
        return envClient;
    }

    @Override
    public String getUpdateHost() {
        //无论如何都走灰度的更新地址。
        return SDP_HOST;
    }

    @Override
    public String getAppLanguage() {
        return AppFactory.instance().getIApfApplication().getAppLanguage();
    }

    @Override
    public long getCurrentUserUid() {
        return UCManager.getInstance().getCurrentUserId();
    }
}
