/*
 * Factory that creates a light-app config for a component, choosing the H5 or React implementation
 * and passing the local language setting from ProtocolUtils.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

/**
 * 轻应用配置管理工厂
 */

public class LightConfigManager {
    public LightConfigManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @WorkerThread
    public static LightConfig create(Context context, @Nullable LightComponent component) {
        String language = ProtocolUtils.getLocalConfig();
        LightConfig config;

        // A null component or type 0 gets the H5 config. Every other type value, not just 1, goes
        // to the React config, which requires a non-null component.
        if (component == null || component.getType() == 0) {
            //如果传进来的组件是空的，默认用H5的解析器
            config = new H5LightConfigImpl(context, component, language);
        } else {
            config = new ReactLightConfigImpl(context, component, language);
        }

        return config;
    }
}
