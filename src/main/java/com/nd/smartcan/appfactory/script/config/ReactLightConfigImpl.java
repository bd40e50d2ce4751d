/*
 * Builds the configuration for React light apps. Alongside the base maps, it reads a
 * page-controller map and the JSSDK name list from a reader chosen by the component's location.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.ReactLightConfig;
import com.nd.smartcan.appfactory.script.config.reader.IConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.IReactConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.MainAppConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.ReactNativeDataConfigReader;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.List;
import java.util.Map;

public class ReactLightConfigImpl extends LightConfigImpl implements ReactLightConfig {

    private IReactConfigReader mConfigReader;

    private Map<String, Object> mPageControllerConfig;

    private List<String> mJssdkNames;

    /**
     * Reads the React-only sections through the mConfigReader field instead of the parameter. The
     * field must therefore be set before this runs, as the constructor does; calling it earlier
     * would fail on a null reader.
     */
    @Override
    protected void initData(IConfigReader configReader) {
        super.initData(configReader);

        mPageControllerConfig = mConfigReader.getPageController();
        mJssdkNames = mConfigReader.getJssdkNames();
    }

    /**
     * The component must be non-null because its location is read at once. LightConfigManager only
     * sends non-null components here.
     */
    public ReactLightConfigImpl(Context context, LightComponent component, String language) {
        super(context, component);
        // ASSET components use MainAppConfigReader. DATA and any other location use
        // ReactNativeDataConfigReader.
        if (component.getLocation() == LightComponent.Location.ASSET) {
            mConfigReader = new MainAppConfigReader(context, component, language);
        } else {
            mConfigReader = new ReactNativeDataConfigReader(context, component, language);
        }

        // Runs only after mConfigReader is assigned, so the overridden initData can read the page
        // controller and JSSDK names from it.
        initData(mConfigReader);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public Map<String, Object> getPageControllerConfig() {
        return mPageControllerConfig;
    }

    @Override
    public List<String> getJssdkNames() {
        return mJssdkNames;
    }
}
