/*
 * Base for light-app configs that hold the four config maps read once from an IConfigReader. The
 * constructor only validates the context; subclasses must create their reader and then call
 * initData. Until initData runs, every getter returns null.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.config.reader.IConfigReader;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.Map;

/**
 * 轻应用配置基类
 */

public abstract class LightConfigImpl implements LightConfig {

    protected Map<String, Object> mAppConfig;
    protected Map<String, Object> mServiceConfig;
    protected Map<String, Object> mPagesConfig;
    protected Map<String, Object> mWidgetsConfig;

    /**
     * The component is accepted but not used here; subclasses pick their reader from it. A null
     * context throws IllegalArgumentException.
     */
    public LightConfigImpl(Context context, LightComponent component) {
        if (context == null) {
            throw new IllegalArgumentException("LightConfigImpl constructor param error, context should not be null");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Fills the four maps from the reader in one pass; later getters return exactly these values.
     * Subclasses can override it to read extra sections after calling super.
     */
    protected void initData(IConfigReader configReader) {

        mAppConfig = configReader.getAppConfig();
        mServiceConfig = configReader.getServiceConfig();
        mPagesConfig = configReader.getPagesConfig();
        mWidgetsConfig = configReader.getWidgetsConfig();

    }

    @Override
    public Map<String, Object> getAppConfig() {
        return mAppConfig;
    }

    @Override
    public Map<String, Object> getServiceConfig() {
        return mServiceConfig;
    }

    @Override
    public Map<String, Object> getPagesConfig() {
        return mPagesConfig;
    }

    @Override
    public Map<String, Object> getWidgetsConfig() {
        return mWidgetsConfig;
    }
}
