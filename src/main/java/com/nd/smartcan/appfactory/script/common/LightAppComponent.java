package com.nd.smartcan.appfactory.script.common;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

/**
 * A light app as it runs: its stored description and its configuration.
 */
public class LightAppComponent {
    private final LightComponent mLightComponent;
    private final LightConfig mLightConfig;

    public LightAppComponent(LightComponent lightComponent, LightConfig lightConfig) {
        mLightComponent = lightComponent;
        mLightConfig = lightConfig;
    }

    public String getComponentId() {
        return mLightComponent == null ? null : mLightComponent.getComponentId();
    }

    public LightComponent getLightComponent() {
        return mLightComponent;
    }

    public LightConfig getLightConfig() {
        return mLightConfig;
    }
}
